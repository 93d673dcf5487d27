package gardevel.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Reads a UCSC knownGene table one gene at a time, and after populateMap also maps each gene
 * name to its gene.
 */
public class KnownGeneFile extends TreeMap<String, KnownGeneFile.KnownGene>
{
	/**
	 * Genes are ordered by name, so genes read twice from one file are one key.
	 */
	public static class KnownGene implements Comparable<KnownGene>
	{
		String name;
		public String txStart, txEnd, proteinID;

		/**
		 * The tab-separated columns are name, chrom, strand, txStart, txEnd, cdsStart, cdsEnd,
		 * exonCount, exonStarts, exonEnds, proteinID and alignID. proteinID may be empty.
		 */
		KnownGene(String line)
		{
			String[] columns = line.split("\t", -1);
			name = columns[0];
			txStart = columns[3];
			txEnd = columns[4];
			proteinID = columns[10];
		}

		public String getStringID()
		{
			return name;
		}

		public int compareTo(KnownGene o)
		{
			return name.compareTo(o.name);
		}
	}

	Scanner file;

	public KnownGeneFile(String filename) throws FileNotFoundException
	{
		file = new Scanner(new File(filename));
	}

	public boolean hasNext()
	{
		return file.hasNextLine();
	}

	public KnownGene next()
	{
		return new KnownGene(file.nextLine());
	}

	public void close()
	{
		file.close();
	}

	/**
	 * Reads the remaining genes into the map, keyed by name.
	 */
	public void populateMap()
	{
		while (hasNext())
		{
			KnownGene gene = next();
			put(gene.getStringID(), gene);
		}
		close();
	}
}
