// Stand-in for the game engine: the size of the field.
package universum.bi;

public class Constants {
	public static int getWidth() {
		return 140;
	}

	public static int getHeight() {
		return 120;
	}
}
