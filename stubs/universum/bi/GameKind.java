// Stand-in for the game engine: the kinds of games.
package universum.bi;

public enum GameKind {
	SINGLE
}
