/*
 * Checks the gene value modes. bin2gv and wig2gv sum bins or wig values over each knownGene
 * transcript. normalizeGv writes those sums unchanged, as sequencing-depth shares or as
 * hypergeometric p-values from R.
 */
package gardevel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GeneValueModesTest extends Workspace
{
	String knownGenes() throws Exception
	{
		// geneC has no protein id, and the genes leave gaps between 25 and 30 and between 55 and
		// 60.
		return write("knownGene.txt", gene("geneA", 5, 25, "P1"), gene("geneB", 30, 55, "P2"), gene("geneC", 60, 85, ""));
	}

	// Bins of 10 positions: those starting at 10 and 20 lie inside geneA, 40 and 50 in geneB, 70 and 80 in geneC
	@Test
	public void bin2gvSumsTheBinsStartingInsideEachGene() throws Exception
	{
		// Powers of two make each sum show which bins it took: 2 + 4 = 6, 16 + 32 = 48 and 128 +
		// 256 = 384.
		String bins = write("bins", "1", "2", "4", "8", "16", "32", "64", "128", "256", "512");
		gardevel("-m", "bin2gv", "-i", bins, "-k", knownGenes(), "-s", "10", "-v", path("gv.csv"), "-e", ",");
		assertEquals(Arrays.asList("geneA,6.0", "geneB,48.0", "geneC,384.0"), read("gv.csv"));

		// geneB lies between the bins starting at 40 and 50, and the bins end inside geneC
		String genes = write("close.txt", gene("geneA", 5, 45, ""), gene("geneB", 46, 48, ""), gene("geneC", 49, 200, ""));
		gardevel("-m", "bin2gv", "-i", bins, "-k", genes, "-s", "10", "-v", path("gv.csv"), "-e", ",");
		// geneA takes 2 + 4 + 8 + 16 = 30 and geneC takes 32 through 512, which is 992; geneB
		// still gets a line at 0.0.
		assertEquals(Arrays.asList("geneA,30.0", "geneB,0.0", "geneC,992.0"), read("gv.csv"));
	}

	@Test
	public void wig2gvSumsTheValuesOfEachGeneUpToTheLast() throws Exception
	{
		double[] positions = new double[100];
		for (int i = 0; i < 100; i++)
			positions[i] = i;
		// Each value equals its position, so the sums are arithmetic series: 5 to 25 gives 315, 30
		// to 55 gives 1105 and 60 to 85 gives 1885.
		gardevel("-m", "wig2gv", "-w", write("chr.wig", wig(positions)), "-k", knownGenes(), "-v", path("gv.csv"));
		// 5 to 25, 30 to 55 and 60 to 85, ends included
		assertEquals(Arrays.asList("geneA,315.0", "geneB,1105.0", "geneC,1885.0"), read("gv.csv"));

		// With a step of 10 the values at 30 and 60 close a gene and lie on the next
		String stepped = write("step.wig", "fixedStep chrom=chr1 start=0 step=10", "0", "10", "20", "30", "40", "50", "60", "70", "80", "90");
		gardevel("-m", "wig2gv", "-w", stepped, "-k", knownGenes(), "-v", path("gv.csv"));
		// The sums are 10 + 20 = 30, 30 + 40 + 50 = 120 and 60 + 70 + 80 = 210.
		assertEquals(Arrays.asList("geneA,30.0", "geneB,120.0", "geneC,210.0"), read("gv.csv"));
	}

	List<String> normalizeGv(String normalization, String control) throws Exception
	{
		// These bins total 1023, the depth that the SequencingDepth shares divide by.
		String experimental = write("exp.bin", "1", "2", "4", "8", "16", "32", "64", "128", "256", "512");
		gardevel("-m", "normalizeGv", "-x", experimental, "-l", control, "-k", knownGenes(), "-s", "10",
				"-n", normalization, "-r", path("script.r"), "-o", path("r.out"), "-v", path("gv.csv"));
		return read("gv.csv");
	}

	@Test
	public void normalizeGvWithoutNormalizationKeepsTheExperimentalValues() throws Exception
	{
		// The single control value does not change the output under None.
		assertEquals(Arrays.asList("geneA,6.0", "geneB,48.0", "geneC,384.0"), normalizeGv("None", write("ctl.bin", "1")));
	}

	@Test
	public void normalizeGvBySequencingDepthSubtractsControlShares() throws Exception
	{
		// The control's seven bins end before geneC, which counts 0.0 there
		List<String> lines = normalizeGv("SequencingDepth", write("ctl.bin", "1", "1", "1", "1", "1", "1", "1"));
		assertEquals(Arrays.asList("geneA," + (6 / 1023.0 - 2 / 7.0), "geneB," + (48 / 1023.0 - 2 / 7.0),
				"geneC," + 384 / 1023.0), lines);
	}

	@Test
	public void normalizeGvHypergeometricReadsRsPValues() throws Exception
	{
		String control = write("ctl.bin", "1", "1", "1", "1", "1", "1", "1", "300", "300", "1");
		List<String> lines = normalizeGv("Hypergeometric", control);
		// phyper(5, 438, 604, 8), phyper(47, 438, 604, 50) and phyper(383, 438, 604, 984), upper tails
		String[] expected = {"geneA", "6.28906192440848e-02", "geneB", "8.24018197204103e-17", "geneC", "1"};
		assertEquals(3, lines.size());
		for (int i = 0; i < 3; i++)
		{
			String[] split = lines.get(i).split(",");
			assertEquals(expected[2 * i], split[0]);
			// The tolerance is relative to each expected p-value, because they range from about
			// 1e-16 to 1.
			assertEquals(Double.parseDouble(expected[2 * i + 1]), Double.parseDouble(split[1]), 1e-12 * Double.parseDouble(expected[2 * i + 1]));
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void normalizeGvRejectsAnUnknownNormalization() throws Exception
	{
		// Normalization names must be exact enum names.
		normalizeGv("Linear", write("ctl.bin", "1"));
	}
}
