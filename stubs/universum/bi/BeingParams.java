// Stand-in for the game engine: the mass and speed of a being.
package universum.bi;

public record BeingParams(float mass, float speed) {
}
