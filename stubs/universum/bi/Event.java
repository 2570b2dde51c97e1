// Stand-in for the game engine: an event sent to a being, or the action it returns.
package universum.bi;

public record Event(EventKind kind, Object param) {
}
