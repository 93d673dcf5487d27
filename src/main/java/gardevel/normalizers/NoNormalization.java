/*
 * Writes the experimental bin file's values, unchanged, to the output path. The control filename
 * is read from the arguments and echoed to standard output, but it is never opened.
 */
package gardevel.normalizers;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.BinFile;

import java.io.FileNotFoundException;
import java.io.IOException;

public class NoNormalization extends BinFile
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
		System.out.println("normalization\tNo Normalization");
		System.out.println("experimentalFilename\t" + experimentalFilename);
		System.out.println("controlFilename\t" + controlFilename);
		System.out.println("outputFilename\t" + outputFilename);

		// Copy the experimental values unchanged
		NoNormalization binNormalizer = new NoNormalization(experimentalFilename, controlFilename);
		binNormalizer.writeToDisk(outputFilename);
	}

	public NoNormalization(String experimentalFilename, String controlFilename) throws FileNotFoundException
	{
		// Only the experimental data is used; the control file is ignored
		BinFile experimental = new BinFile(experimentalFilename);

		// Values are appended in file order. The output therefore has exactly as many bins as the
		// experimental file, with no zero padding.
		addAll(experimental);
	}
}
