/*
 * Runs the game harnesses end to end: TestGame inside this JVM, and SingleTestCase in a child JVM
 * whose printed summary is parsed.
 */
package ru.gallavo.comtel.blizzz.ejungle.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProgramsTest {

	@Test(timeout = 30000)
	public void testGameScoresTheBeingsThatEatAndSplit() {
		assertTrue(new TestGame(30).getResult() > 30);
	}

	@Test(timeout = 300000)
	public void singleTestCasePrintsAverageMinAndMax() throws Exception {
		// The child uses the same java binary and classpath, and its stderr is merged into stdout
		// so that all of the output is read.
		Process p = new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp", System.getProperty("java.class.path"),
				SingleTestCase.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe buffer cannot block the child.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		float avg = value(out, "Average result"), min = value(out, "Min score"), max = value(out, "Max score");
		assertTrue(min+" "+avg+" "+max, min<=avg && avg<=max && max>0);
	}

	private static float value(String out, String name) {
		// Matches a line such as "Min score = 12.5": one or more spaces, "= ", then the value up
		// to the next whitespace.
		Matcher m = Pattern.compile(name+" += (\\S+)").matcher(out);
		assertTrue(name, m.find());
		return Float.parseFloat(m.group(1));
	}
}
