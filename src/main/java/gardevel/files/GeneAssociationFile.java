package gardevel.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 * Reads a GO annotation file (GAF): tab-separated, lines that start with "!" are comments.
 */
public class GeneAssociationFile
{
	public static class GeneAssociation
	{
		public String dbObjectId, goId;

		GeneAssociation(String line)
		{
			String[] columns = line.split("\t");
			dbObjectId = columns[1];
			goId = columns[4];
		}
	}

	Scanner file;
	String line;

	public GeneAssociationFile(String filename) throws FileNotFoundException
	{
		file = new Scanner(new File(filename));
		readLine();
	}

	public boolean hasNext()
	{
		return line != null;
	}

	public GeneAssociation next()
	{
		GeneAssociation association = new GeneAssociation(line);
		readLine();
		return association;
	}

	// Moves to the next line that is not a comment; null at the end of the file
	private void readLine()
	{
		do
			line = file.hasNextLine() ? file.nextLine() : null;
		while (line != null && line.startsWith("!"));
	}
}
