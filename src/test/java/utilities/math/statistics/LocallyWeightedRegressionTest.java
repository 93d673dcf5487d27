/*
 * Regresses four points with parameter 0.75, then checks that the first three positions share a
 * normX of 3.0 and the fourth has 0.
 */
package utilities.math.statistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocallyWeightedRegressionTest
{
	@Test
	public void windowOfEqualXFitsTheWeightedMean()
	{
		LocallyWeightedRegression loess = new LocallyWeightedRegression();
		loess.regress(new double[] {1, 2, 6, 0}, new double[] {1, 1, 1, 5}, 0.75);
		// The 1e-12 tolerance allows only rounding error.
		for (int i = 0; i < 3; i++)
			assertEquals(3.0, loess.positions[i].normX, 1e-12);
		assertEquals(0.0, loess.positions[3].normX, 1e-12);
	}
}
