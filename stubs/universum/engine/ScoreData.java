// Stand-in for the game engine: a player's line of the result.
package universum.engine;

public class ScoreData {
	public String name;
	public float score;
	public float energy;
}
