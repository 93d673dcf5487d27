/*
 * For each bin, divides the experimental and control values by their own file's totalWeight and
 * stores the difference of those shares. normalize takes file names from the arguments, builds the
 * normalizer, and writes the stored differences to the output file.
 */
package gardevel.normalizers;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.BinFile;

import java.io.FileNotFoundException;
import java.io.IOException;

public class SequencingDepthNormalizer extends BinFile
{
	public static void normalize(JSAPResult arguments) throws FileNotFoundException, IOException,
		InterruptedException, Exception
	{
		// Get the arguments
		String experimentalFilename = arguments.getString("experimentalFilename");
		String controlFilename = arguments.getString("controlFilename");
		String outputFilename = arguments.getString("outputFilename");

		System.out.println("Human GO Analysis");
		System.out.println("mode\tBinNormalizer");
		System.out.println("normalization\tSequencing Depth");
		System.out.println("experimentalFilename\t" + experimentalFilename);
		System.out.println("controlFilename\t" + controlFilename);
		System.out.println("outputFilename\t" + outputFilename);

		// Do the normalization
		SequencingDepthNormalizer binNormalizer = new SequencingDepthNormalizer(experimentalFilename, controlFilename);
		binNormalizer.writeToDisk(outputFilename);
	}
	
	public SequencingDepthNormalizer(String experimentalFilename, String controlFilename) throws FileNotFoundException
	{
		// Read in the data - gene x is experimental.get(gene.id) and control.get(gene.id)
		// If a gene is not found in one of the experiments, make it 0.0
		BinFile experimental = new BinFile(experimentalFilename);
		BinFile control = new BinFile(controlFilename);
		// Padding with zeros makes the two files the same length. Bins present in only one file
		// are then compared against 0.0.
		while (control.size() < experimental.size())
			control.add(0.0);
		while (experimental.size() < control.size())
			experimental.add(0.0);

		// Get the normalized values
		for (int i = 0; i < experimental.size(); i++)
		{
			double xe = experimental.get(i);
			double xc = control.get(i);
			// For example, 10 out of a totalWeight of 1000 gives 0.01. A control of 5 out of 250
			// gives 0.02, so the stored difference is -0.01.
			double xen = xe/experimental.totalWeight;
			double xcn = xc/control.totalWeight;
			double difference = xen - xcn;
			// Differences can be negative. A zero-padded bin contributes only the other file's
			// share, negated when the experimental side is the padding.
			add(difference);
		}
	}
}
