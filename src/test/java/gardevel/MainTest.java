/*
 * Checks gardevel's main at its edges: the help text and exit code, an empty command line and
 * case-sensitive mode names. It also checks how HeadSkipper joins files matched by a name pattern.
 */
package gardevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainTest extends Workspace
{
	@Test
	public void helpPrintsTheOptionsAndExitsZero() throws Exception
	{
		// Help runs in a child JVM, so its exit code can be checked without ending the test run.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "gardevel.Main", "-m", "none", "-h")
				.redirectErrorStream(true).start();
		String printed = new String(java.getInputStream().readAllBytes());
		assertEquals(0, java.waitFor());
		assertTrue(printed, printed.startsWith("usage: java -jar GardeVel.jar"));
		assertTrue(printed, printed.contains("experimentalFilename, -x"));
	}

	@Test
	public void noArgumentsRunNothing() throws Exception
	{
		assertEquals("", gardevel());
	}

	@Test(expected = IllegalArgumentException.class)
	public void modeNamesAreCaseSensitive() throws Exception
	{
		gardevel("-m", "Wig2Bin");
	}

	@Test
	public void headSkipperJoinsMatchingFilesLessTheirHeads() throws Exception
	{
		File workingDirectory = new File(System.getProperty("user.dir"));
		// HeadSkipper is given only a pattern, and the test puts these files in the working
		// directory rather than the temporary folder.
		Files.write(new File(workingDirectory, "skip_a.txt").toPath(), Arrays.asList("h1", "h2", "a1"));
		Files.write(new File(workingDirectory, "skip_b.txt").toPath(), Arrays.asList("h1", "h2", "b1", "b2"));
		// A file with no more lines than the head adds nothing, and other.txt does not match the
		// pattern.
		Files.write(new File(workingDirectory, "skip_c.txt").toPath(), Arrays.asList("h1"));
		Files.write(new File(workingDirectory, "other.txt").toPath(), Arrays.asList("h1", "h2", "o1"));

		new HeadSkipper("skip_.*\\.txt", 2, path("joined.txt")).run();

		List<String> joined = read("joined.txt");
		// Sorting removes any dependence on the order in which the files are joined.
		joined.sort(null);
		assertEquals(Arrays.asList("a1", "b1", "b2"), joined);
	}
}
