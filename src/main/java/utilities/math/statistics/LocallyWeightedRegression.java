package utilities.math.statistics;

import java.util.Arrays;

public class LocallyWeightedRegression
{
    public static class Position
    {
        /** The fitted value at this point. */
        public double normX;
    }

    /** One position for each input point, in input order. */
    public Position[] positions;

    /**
     * A LOESS fit of y against x. For each point, a linear least-squares fit over the nearest
     * ceil(span * n) points by x, weighted by the tricube of their distance over the largest
     * distance in that window, is evaluated at the point's x. Where the window's x values are all
     * equal, the fit is the weighted mean of y.
     */
    public void regress( double[] y, double[] x, double span )
    {
        int n = x.length;
        int q = Math.max(1, Math.min(n, (int) Math.ceil(span * n)));
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++)
            order[i] = i;
        Arrays.sort(order, (a, b) -> Double.compare(x[a], x[b]));

        positions = new Position[n];
        // The window is order[lo] to order[lo + q - 1]; it only moves right as x grows
        int lo = 0;
        for (int r = 0; r < n; r++)
        {
            double xi = x[order[r]];
            while (lo + q < n && x[order[lo + q]] - xi < xi - x[order[lo]])
                lo++;
            double maxDistance = Math.max(xi - x[order[lo]], x[order[lo + q - 1]] - xi);

            double[] w = new double[q];
            double sw = 0, swx = 0, swy = 0;
            for (int k = 0; k < q; k++)
            {
                int j = order[lo + k];
                double u = maxDistance > 0 ? Math.abs(x[j] - xi) / maxDistance : 0;
                w[k] = Math.pow(1 - u * u * u, 3);
                sw += w[k];
                swx += w[k] * x[j];
                swy += w[k] * y[j];
            }
            double xMean = swx / sw, yMean = swy / sw;

            double sxx = 0, sxy = 0;
            for (int k = 0; k < q; k++)
            {
                int j = order[lo + k];
                sxx += w[k] * (x[j] - xMean) * (x[j] - xMean);
                sxy += w[k] * (x[j] - xMean) * (y[j] - yMean);
            }
            Position position = new Position();
            position.normX = sxx > 0 ? yMean + sxy / sxx * (xi - xMean) : yMean;
            positions[order[r]] = position;
        }
    }
}
