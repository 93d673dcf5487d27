/*
 * Runs both the dalbevia and taldaria mains on one fixedStep wig file whose blocks are out of
 * order. It checks that each prints one chrom, position and value line per value, sorted by chrom
 * then position.
 */
package dalbevia;

import static org.junit.Assert.assertEquals;

import gardevel.Workspace;

import org.junit.Test;

public class WigPrintersTest extends Workspace
{
	/**
	 * Each position is start plus index times step, so chr1's block starting at 100 with step 10
	 * gives positions 100 and 110.
	 */
	static final String SORTED = "chr1\t1\t4.5\nchr1\t2\t5.0\nchr1\t100\t1.0\nchr1\t110\t2.0\nchr2\t5\t7.0\n";

	String unsortedWig() throws Exception
	{
		return write("unsorted.wig", "track type=wiggle_0 name=test description=\"two chroms, out of order\"",
				"fixedStep chrom=chr2 start=5 step=2", "7",
				"fixedStep chrom=chr1 start=100 step=10", "1", "2",
				"fixedStep chrom=chr1 start=1 step=1", "4.5", "5");
	}

	@Test
	public void dalbeviaPrintsValuesInChromThenStartOrder() throws Exception
	{
		String printed = run(Main::main, unsortedWig());
		assertEquals(SORTED, printed.substring(0, printed.indexOf("Elapsed time = ")));
	}

	@Test
	public void taldariaPrintsValuesInChromThenStartOrder() throws Exception
	{
		String printed = run(taldaria.Main::main, unsortedWig());
		assertEquals(SORTED, printed.substring(0, printed.indexOf("Elapsed time = ")));
	}

	@Test
	public void fileWithoutFixedStepHeaderPrintsNothing() throws Exception
	{
		String wig = write("noheader.wig", "variableStep chrom=chr1", "1 5");
		// Without a fixedStep line, not even the elapsed-time line is printed.
		assertEquals("", run(Main::main, wig));
		assertEquals("", run(taldaria.Main::main, wig));
	}
}
