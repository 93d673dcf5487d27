package gardevel.files;

import gardevel.files.KnownGeneFile.KnownGene;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.TreeMap;

import utilities.Files;

/**
 * One value per gene, in gene name order.
 */
public class GeneValueFile extends TreeMap<KnownGene, Double>
{
	public void add(KnownGene gene, double value)
	{
		put(gene, value);
	}

	/**
	 * Writes one "name,value" line a gene.
	 */
	public void writeToDisk(String filename) throws IOException
	{
		PrintWriter file = Files.getWriter(filename);
		for (Map.Entry<KnownGene, Double> entry : entrySet())
			file.println(entry.getKey().getStringID() + "," + entry.getValue());
		file.close();
	}
}
