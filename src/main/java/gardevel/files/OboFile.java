package gardevel.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * The GO terms of an OBO file, keyed by GO id, with each term's depth from a depth file.
 */
public class OboFile extends TreeMap<String, OboFile.GOTerm>
{
	public static class GOTerm implements Comparable<GOTerm>
	{
		public String id, name, namespace;
		public int depth;

		public int compareTo(GOTerm o)
		{
			return id.compareTo(o.id);
		}
	}

	/**
	 * Reads the id, name and namespace of each [Term] stanza; the depth file holds one
	 * tab-separated GO id and depth a line.
	 */
	public OboFile(String oboFilename, String depthFilename) throws FileNotFoundException
	{
		Scanner obo = new Scanner(new File(oboFilename));
		GOTerm term = null;
		while (obo.hasNextLine())
		{
			String line = obo.nextLine();
			// Other stanzas, such as [Typedef], hold no GO term
			if (line.startsWith("["))
				term = line.equals("[Term]") ? new GOTerm() : null;
			else if (term == null)
				continue;
			else if (line.startsWith("id: "))
			{
				term.id = line.substring(4);
				put(term.id, term);
			}
			else if (line.startsWith("name: "))
				term.name = line.substring(6);
			else if (line.startsWith("namespace: "))
				term.namespace = line.substring(11);
		}
		obo.close();

		Scanner depths = new Scanner(new File(depthFilename));
		while (depths.hasNextLine())
		{
			String[] columns = depths.nextLine().split("\t");
			GOTerm depthTerm = get(columns[0]);
			if (depthTerm != null)
				depthTerm.depth = Integer.parseInt(columns[1]);
		}
		depths.close();
	}
}
