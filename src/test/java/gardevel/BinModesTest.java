/*
 * Runs the bin modes of gardevel's main on small files in a temporary folder and checks the files
 * they write: wig2bin sums, wig2sig R scripts and results, sig2bin flags and each BinNormalizer
 * method.
 */
package gardevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

public class BinModesTest extends Workspace
{
	static double[] positions(int count)
	{
		double[] values = new double[count];
		for (int i = 0; i < count; i++)
			values[i] = i;
		return values;
	}

	@Test
	public void wig2binSumsTenPositionsABin() throws Exception
	{
		String wig = write("chr.wig", wig(positions(20)));
		gardevel("-m", "wig2bin", "-w", wig, "-s", "10", "-i", path("chr.bin"));
		// Positions 0 to 9 sum to 45 and 10 to 19 sum to 145; the bins go on one comma-separated
		// line that ends in a comma.
		assertEquals(Arrays.asList("45.0,145.0,"), read("chr.bin"));
	}

	@Test
	public void wig2sigWritesAndRunsBinomialScripts() throws Exception
	{
		double[] control = new double[21];
		for (int i = 0; i < 21; i++)
			control[i] = i % 3;
		String experimentalWig = write("exp.wig", wig(positions(21)));
		String controlWig = write("ctl.wig", wig(control));
		gardevel("-m", "wig2sig", "-x", experimentalWig, "-l", controlWig, "-s", "10",
				"--noneBinomialFilename", path("N"), "--depthBinomialFilename", path("D"),
				"--linearBinomialFilename", path("L"));

		// These are the R results for each bin, in the "[1] value" form that SigFile reads.
		assertEquals(Arrays.asList("[1] 2.168192e-07", "[1] 2.057116e-32", "[1] 3.302097e-05"), read("N"));
		// Sums 45, 145 and the last value 20 against 9, 10 and 2, scaled by the depths 210 and 21
		assertEquals("pbinom(3045, 5146, 0.5, lower.tail = FALSE)", read("D.r").get(2));
		assertEquals(Arrays.asList("[1] 1", "[1] 3.80914e-40", "[1] 0.5"), read("D"));
		assertEquals(Arrays.asList(), read("L"));
	}

	@Test
	public void sig2binFlagsValuesBelowTheCutoff() throws Exception
	{
		String sig = write("sig", "[1] 0.01", "[1] 0.05", "[1] 3.450712e-09", "[1] 0.5");
		gardevel("-m", "sig2bin", "--sigFilename", sig, "--cutoff", "0.05", "-i", path("sig.bin"));
		// A value gets 1.0 only when it is strictly below the cutoff, so 0.05 itself gives 0.0.
		assertEquals(Arrays.asList("1.0", "0.0", "1.0", "0.0"), read("sig.bin"));
	}

	double[] normalize(String normalization, String experimental, String control) throws Exception
	{
		// With no control, the -l path names a file that is never written, so the run passes only
		// if the mode does not open it.
		gardevel("-m", "BinNormalizer", "-n", normalization, "-x", write("exp.bin", experimental),
				"-l", control == null ? path("missing.bin") : write("ctl.bin", control), "-o", path("out"));
		return values(read("out"));
	}

	@Test
	public void linearRegressionAppliesTheControlToExperimentalLine() throws Exception
	{
		// experimental = 1 + 2 * control
		assertArrayEquals(new double[] {3, 7, 11, 15}, normalize("LinearRegression", "1,3,5,7,", "0,1,2,3,"), 1e-9);
	}

	@Test
	public void sequencingDepthSubtractsSharesOfThePaddedTotals() throws Exception
	{
		// The experimental total is 100 and the control total is 20. The shares 0.1, 0.3 and 0.6
		// lose 0.25, 0.75 and, past the control's end, 0.
		assertArrayEquals(new double[] {0.1 - 0.25, 0.3 - 0.75, 0.6}, normalize("SequencingDepth", "10,30,60,", "5,15,"), 1e-9);
	}

	@Test
	public void noNormalizationCopiesExperimentalAndNeverReadsControl() throws Exception
	{
		assertArrayEquals(new double[] {0, 45, 145}, normalize("NoNormalization", "0.0,45.0,145.0,", null), 0);
	}

	@Test
	public void zScoreUsesThePopulationDeviation() throws Exception
	{
		gardevel("-m", "BinNormalizer", "-n", "ZScore", "-i", write("bins", "1", "2", "3"), "-o", path("out"));
		// A mean of 2 and a population deviation of sqrt(2/3), about 0.8165, put 1 and 3 at
		// -1.2247 and 1.2247.
		assertArrayEquals(new double[] {-1.224744871, 0, 1.224744871}, values(read("out")), 1e-9);
	}

	@Test
	public void loessCentersTheDifferenceAgainstTheMean() throws Exception
	{
		double[] normalized = normalize("LOESS", "2,5,9,14,20,27,35,44,54,65", "1,3,4,8,10,15,16,22,25");
		// The residuals of R's loess(diff ~ mean, span = 0.6, degree = 1, surface = "direct")
		double[] residuals = {0.0397356423184654, -0.5120566008314085, 0.9331681747109961, -0.9452930011382366,
				0.8943362526727956, -1.9432876067780320, -5.0095825844762132, -12.0827215632651459,
				-9.2326691604272142, 31.3385808878694689};
		// dmeannorm.csv is read from the working directory, not the temporary folder, taking the
		// second column of each line.
		double[] written = Files.readAllLines(Paths.get("dmeannorm.csv")).stream()
				.mapToDouble(line -> Double.parseDouble(line.split(",")[1])).toArray();
		assertArrayEquals(residuals, written, 1e-9);
		// A window of one point for the spread leaves the sign of each residual
		for (int i = 0; i < residuals.length; i++)
			assertEquals(Math.signum(residuals[i]), normalized[i], 1e-9);
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownNormalizationIsRejected() throws Exception
	{
		// Method names are matched exactly, so "Loess" fails where "LOESS" is accepted.
		gardevel("-m", "BinNormalizer", "-n", "Loess");
	}
}
