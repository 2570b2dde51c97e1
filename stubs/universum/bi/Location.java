// Stand-in for the game engine: a point of the field, equal by its coordinates.
package universum.bi;

public record Location(int x, int y) {
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
