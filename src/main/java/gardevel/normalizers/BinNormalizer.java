/*
 * Reads the "normalization" argument and hands the whole argument set to one of five normalizer
 * classes. Each of those classes reads its own file arguments and writes its own output.
 */
package gardevel.normalizers;

import com.martiansoftware.jsap.JSAPResult;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BinNormalizer 
{
	public static enum Normalization { LinearRegression, LOESS, ZScore, SequencingDepth, NoNormalization };

	public static void binNormalizer(JSAPResult arguments) throws FileNotFoundException, IOException, InterruptedException, Exception
	{
		String n = arguments.getString("normalization");
		// valueOf needs the exact constant name, case included. Any other string throws
		// IllegalArgumentException before any normalizer runs.
		Normalization normalization = Normalization.valueOf(n);

		if (normalization == Normalization.LinearRegression)
			LinearRegressionNormalizer.normalize(arguments);

		else if (normalization == Normalization.LOESS)
			LOESS.normalize(arguments);

		else if (normalization == Normalization.ZScore)
			ZScoreNormalizer.normalize(arguments);

		else if (normalization == Normalization.SequencingDepth)
			SequencingDepthNormalizer.normalize(arguments);

		else if (normalization == Normalization.NoNormalization)
			NoNormalization.normalize(arguments);
	}
}
