// Stand-in for the game engine: the scores at the end of a game.
package universum.ui;

import java.util.List;

import universum.engine.ScoreData;

public record GameResult(List<ScoreData> results) {
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(ScoreData sd:results)
			sb.append(sd.name).append("\t\t").append(sd.score).append("\t\t").append(sd.energy).append('\n');
		return sb.toString();
	}
}
