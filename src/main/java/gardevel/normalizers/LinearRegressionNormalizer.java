package gardevel.normalizers;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.BinFile;

import java.io.FileNotFoundException;
import java.io.IOException;

import utilities.math.statistics.LinearLeastSquares;

/**
 * Output holds one value per bin, found by applying a least-squares line to the experimental
 * values.
 */
public class LinearRegressionNormalizer extends BinFile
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
		System.out.println("normalization\tLinear Regression");
		System.out.println("experimentalFilename\t" + experimentalFilename);
		System.out.println("controlFilename\t" + controlFilename);
		System.out.println("outputFilename\t" + outputFilename);

		// Do the regression normalization
		LinearRegressionNormalizer binNormalizer = new LinearRegressionNormalizer(experimentalFilename, controlFilename);
		binNormalizer.writeToDisk(outputFilename);
	}


	public LinearRegressionNormalizer(String experimentalFilename, String controlFilename) throws FileNotFoundException
	{
		// Read in the data - gene x is experimental.get(gene.id) and control.get(gene.id)
		// If a gene is not found in one of the experiments, make it 0.0
		BinFile experimental = new BinFile(experimentalFilename);
		BinFile control = new BinFile(controlFilename);
		// Padding with 0.0 keeps both arrays the same length for the regression and lines up
		// indexes.
		while (control.size() < experimental.size())
			control.add(0.0);
		while (experimental.size() < control.size())
			experimental.add(0.0);

		// Do the regression
		LinearLeastSquares regressor = new LinearLeastSquares();
		// The control values are passed first and the experimental values second.
		regressor.regress(control.toPrimitiveArray(), experimental.toPrimitiveArray());

		// Create a vector of normalized values
		for (int i = 0; i < experimental.size(); i++)
		{
			// The fitted line is applied to the experimental value. With intercept 1, slope 2 and
			// value 3, the output is 7.
			double normalizedValue = regressor.intercept + regressor.slope * experimental.get(i);
			add(normalizedValue);
		}
	}
}
