// Stand-in for the game engine: the settings of a game.
package universum.engine;

import java.io.PrintStream;

import universum.bi.GameKind;

public class GameInfo {
	public int turnDelay;
	public int maxTurns;
	public GameKind gameKind;
	public PrintStream out;
}
