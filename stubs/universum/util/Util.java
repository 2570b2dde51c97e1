// Stand-in for the game engine: its random numbers.
package universum.util;

import java.util.concurrent.ThreadLocalRandom;

public class Util {
	public static int rnd(int n) {
		return ThreadLocalRandom.current().nextInt(n);
	}
}
