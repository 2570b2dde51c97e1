// Stand-in for the game engine: what a player is told of the game.
package universum.bi;

public record UserGameInfo(GameKind gameKind, int maxTurns) {
}
