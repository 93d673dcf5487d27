/*
 * Fits a straight line by ordinary least squares in two passes: the means first, then the centred
 * sums.
 */
package utilities.math.statistics;

public class LinearLeastSquares
{
    public double intercept, slope;

    /**
     * Fits y = intercept + slope * x by ordinary least squares.
     */
    public void regress( double[] x, double[] y )
    {
        int n = x.length;
        double xMean = 0, yMean = 0;
        for (int i = 0; i < n; i++)
        {
            xMean += x[i];
            yMean += y[i];
        }
        xMean /= n;
        yMean /= n;

        double sxy = 0, sxx = 0;
        for (int i = 0; i < n; i++)
        {
            sxy += (x[i] - xMean) * (y[i] - yMean);
            sxx += (x[i] - xMean) * (x[i] - xMean);
        }
        // For x 0 to 3 and y 1, 3, 5, 7, the means are 1.5 and 4, sxy is 10 and sxx is 5, giving
        // slope 2 and intercept 1; x values that are all equal give NaN.
        slope = sxy / sxx;
        intercept = yMean - slope * xMean;
    }
}
