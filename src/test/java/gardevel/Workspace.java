package gardevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Input files in a temporary folder, and the output of a program's main.
 */
public abstract class Workspace
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public interface Program
	{
		void main(String[] args) throws Exception;
	}

	/** Writes the lines to a file of the temporary folder and returns its path. */
	protected String write(String name, String... lines) throws IOException
	{
		Files.write(new File(folder.getRoot(), name).toPath(), Arrays.asList(lines));
		return path(name);
	}

	protected String path(String name)
	{
		return new File(folder.getRoot(), name).getPath();
	}

	protected List<String> read(String name) throws IOException
	{
		return Files.readAllLines(new File(path(name)).toPath());
	}

	protected static double[] values(List<String> lines)
	{
		return lines.stream().mapToDouble(Double::parseDouble).toArray();
	}

	/** Runs a program's main and returns what it printed. */
	public static String run(Program program, String... args) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			program.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}

	protected static String gardevel(String... args) throws Exception
	{
		return run(Main::main, args);
	}

	/** A track line and a fixedStep wig file on chr1 from position 0, with the value of each position. */
	protected static String[] wig(double... values)
	{
		String[] lines = new String[values.length + 2];
		lines[0] = "track type=wiggle_0 name=\"chip seq\" description=\"reads per position\"";
		lines[1] = "fixedStep chrom=chr1 start=0 step=1";
		for (int i = 0; i < values.length; i++)
			lines[i + 2] = String.valueOf(values[i]);
		return lines;
	}

	/** A knownGene line for a transcript from start to end. */
	protected static String gene(String name, int start, int end, String proteinID)
	{
		return String.join("\t", name, "chr1", "+", "" + start, "" + end, "" + start, "" + end, "1",
				start + ",", end + ",", proteinID, name);
	}
}
