package gardevel.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 * Reads the values that an R script sinks to a file, one "[1] 0.1132812" line each.
 */
public class SigFile
{
	Scanner file;

	public SigFile(String filename) throws FileNotFoundException
	{
		file = new Scanner(new File(filename));
	}

	public boolean hasNext()
	{
		return file.hasNext();
	}

	/**
	 * Skips the "[1]" index and returns the number after it.
	 */
	public double next()
	{
		file.next();
		return Double.parseDouble(file.next());
	}

	public void close()
	{
		file.close();
	}
}
