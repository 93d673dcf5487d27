/*
 * Turns an experimental and a control bin file into one value per gene and writes them as a gene
 * value file. normalizeGv reads its options and echoes them to standard output. It then sums both
 * bin files per gene through Bin2Gv and fills an empty map by one of three normalizations before
 * writing it.
 */
package gardevel.files;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.converters.Bin2Gv;
import gardevel.files.KnownGeneFile.KnownGene;
import gardevel.normalizers.HypergeometricNormalizer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * Gene values of an experimental bin file, normalized against a control bin file.
 */
public class NormalizedGeneValueFile extends GeneValueFile
{
	public static enum Normalization { None, SequencingDepth, Hypergeometric };

	public static void normalizeGv(JSAPResult arguments) throws FileNotFoundException, IOException,
		InterruptedException
	{
		// Get the arguments
		String experimentalFilename = arguments.getString("experimentalFilename");
		String controlFilename = arguments.getString("controlFilename");
		String knownGeneFilename = arguments.getString("knownGeneFilename");
		int binSize = arguments.getInt("binSize");
		String n = arguments.getString("normalization");
		String rCommandFilename = arguments.getString("rCommandFilename");
		String outputFilename = arguments.getString("outputFilename");
		String geneValueFilename = arguments.getString("geneValueFilename");

		// The echo runs before the normalization name is checked, so a bad name still prints these
		// lines.
		System.out.println("Human GO Analysis");
		System.out.println("mode\tnormalizeGv");
		System.out.println("experimentalFilename\t" + experimentalFilename);
		System.out.println("controlFilename\t" + controlFilename);
		System.out.println("knownGeneFilename\t" + knownGeneFilename);
		System.out.println("binSize\t" + binSize);
		System.out.println("normalization\t" + n);
		System.out.println("rCommandFilename\t" + rCommandFilename);
		System.out.println("outputFilename\t" + outputFilename);
		System.out.println("geneValueFilename\t" + geneValueFilename);

		// valueOf throws IllegalArgumentException for any other name
		Normalization normalization = Normalization.valueOf(n);

		// Sum the bins over each gene
		BinFile experimentalBins = new BinFile(experimentalFilename);
		// Both bin files are read whatever the mode, so the control file must exist even for None;
		// each file's totalWeight is the depth used below.
		BinFile controlBins = new BinFile(controlFilename);
		Bin2Gv experimental = new Bin2Gv(experimentalBins, knownGeneFilename, binSize);
		Bin2Gv control = new Bin2Gv(controlBins, knownGeneFilename, binSize);

		NormalizedGeneValueFile geneValues = new NormalizedGeneValueFile();
		// Under SequencingDepth, a gene missing from the control counts 0 there. With experimental
		// bins 1 to 512 (total 1023) and seven control ones, geneA's bins 2 and 4 give 6/1023 -
		// 2/7. A zero total makes the shares infinite or NaN.
		if (normalization == Normalization.None)
			geneValues.putAll(experimental);

		else if (normalization == Normalization.SequencingDepth)
		{
			// Each gene's share of the experimental depth less its share of the control depth
			for (Map.Entry<KnownGene, Double> entry : experimental.entrySet())
				geneValues.add(entry.getKey(), entry.getValue()/experimentalBins.totalWeight
						- control.getOrDefault(entry.getKey(), 0.0)/controlBins.totalWeight);
		}

		else if (normalization == Normalization.Hypergeometric)
		{
			KnownGeneFile genes = new KnownGeneFile(knownGeneFilename);
			genes.populateMap();
			// The normalizer gets both per-gene maps, the R script and output paths, and the
			// name-keyed gene map; its gene-to-value entries fill the empty map.
			geneValues.putAll(new HypergeometricNormalizer(experimental, control, rCommandFilename, outputFilename, genes));
		}

		geneValues.writeToDisk(geneValueFilename);
	}
}
