/*
 * Turns a list of numbers into z-scores, using their mean and standard deviation, and appends them
 * to this bin file in input order. The numbers come either from a bin file or from a list passed
 * in. Unlike the other normalizers, it takes a single binFilename argument and no control file.
 */
package gardevel.normalizers;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.BinFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ZScoreNormalizer extends BinFile
{
	public static void normalize(JSAPResult arguments) throws FileNotFoundException, IOException,
		InterruptedException, Exception
	{
		// Get the arguments
		String binFilename = arguments.getString("binFilename");
		String outputFilename = arguments.getString("outputFilename");

		System.out.println("Human GO Analysis");
		System.out.println("mode\tBinNormalizer");
		System.out.println("normalization\tZ-Score Regression");
		System.out.println("binFilename\t" + binFilename);
		System.out.println("outputFilename\t" + outputFilename);

		// Do the z-score normalization
		ZScoreNormalizer normalizer = new ZScoreNormalizer(binFilename);
		normalizer.writeToDisk(outputFilename);
	}
	
	public ZScoreNormalizer(String binFilename) throws FileNotFoundException
	{
		BinFile bins = new BinFile(binFilename);
		normalize(bins);
	}

	public ZScoreNormalizer(List<Double> values)
	{
		normalize(values);
	}

	protected final void normalize(List<Double> bins)
	{
		// Calculate the mean
		double mean = 0;
		for (Double value : bins)
			mean += value;
		// An empty list makes this 0/0, which is NaN, and the loop below then adds nothing.
		mean /= bins.size();

		// Calculate the population standard deviation
		double stddev = 0;
		for (Double value : bins)
			stddev += (value - mean) * (value - mean);
		// For example, values 2, 4 and 6 have mean 4, variance 8/3 and stddev about 1.633. They
		// normalize to about -1.22, 0 and 1.22.
		stddev /= bins.size();
		stddev = Math.sqrt(stddev);

		// Normalize each gene
		for (Double value : bins)
		{
			// If all values are equal, stddev is 0 and every result is 0/0, which is NaN.
			double normalizedValue = (value - mean) / stddev;
			add(normalizedValue);
		}
	}
}
