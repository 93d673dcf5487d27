/*
 * Normalizes an experimental bin file against a control bin file using two locally weighted
 * regressions. First, the per-bin difference is fitted against the per-bin mean, and that fit is
 * subtracted. Then the absolute residuals are fitted against the mean, and the residuals are
 * divided by that second fit. The constructor runs every step, and the array fields are shared
 * state: each helper reads arrays set by the one before, so the call order matters. Intermediate
 * and final values also go to fixed-name CSV files in the working directory, and normalize writes
 * the values this object holds to the output file.
 */
package gardevel.normalizers;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.BinFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import utilities.Files;
import utilities.math.statistics.LocallyWeightedRegression;

public class LOESS extends BinFile
{
	/**
	 * Bin count after padding; diff, mean, dmeannorm and absDmeannorm all have this length.
	 */
	int n;
	BinFile experimental, control;
	double[] diff, mean;
	LocallyWeightedRegression.Position[] ymean;
	double[] dmeannorm, absDmeannorm;
	LocallyWeightedRegression.Position[] yvar;
	
	public static void normalize(JSAPResult arguments) throws FileNotFoundException, IOException,
		InterruptedException, Exception
	{
		// Get the arguments
		String experimentalFilename = arguments.getString("experimentalFilename");
		String controlFilename = arguments.getString("controlFilename");
		String outputFilename = arguments.getString("outputFilename");

		System.out.println("Human GO Analysis");
		System.out.println("mode\tBinNormalizer");
		System.out.println("normalization\tLOESS Regression");
		System.out.println("experimentalFilename\t" + experimentalFilename);
		System.out.println("controlFilename\t" + controlFilename);
		System.out.println("outputFilename\t" + outputFilename);

		// Do the regression normalization
		LOESS binNormalizer = new LOESS(experimentalFilename, controlFilename);
		binNormalizer.writeToDisk(outputFilename);
	}
	
	public LOESS(String experimentalFilename, String controlFilename) throws FileNotFoundException, IOException
	{
		// Read in the data
		experimental = new BinFile(experimentalFilename);
		control = new BinFile(controlFilename);
		// The shorter file is padded with zeros, so bins line up index by index and n covers both
		// files.
		while (control.size() < experimental.size())
			control.add(0.0);
		while (experimental.size() < control.size())
			experimental.add(0.0);
		n = experimental.size();
		
		// Calculate the mean and difference
		getDiff();
		getMean();
		printDiffAndMean();
		
		// Do local polynomial fitting
		LocallyWeightedRegression loess = new LocallyWeightedRegression();
		loess.regress(diff, mean, 0.6);
		ymean = loess.positions;
		
		// Normalize
		getDiff();
		getMean();
		getDmeannorm();
		printDmeannormAndMean();
		
		// Do local polynomial fitting
		loess.regress(absDmeannorm, mean, 0.1);
		yvar = loess.positions;
		
		// Normalize
		getDiff();
		getMean();
		// This appends the final values to this bin file, so the print below reads them with
		// get(i).
		getDmeanvarnorm();
		printDmeanvarnormAndMean();
	}
	
	public void printDiffAndMean() throws IOException
	{
		PrintWriter file = Files.getWriter("meanDiff.csv");
		PrintWriter f = Files.getWriter("diff.csv");
		for (int i = 0; i < n; i++)
		{
			file.println(mean[i] + "," + diff[i]);
			f.println(i + "," + diff[i]);
		}
		file.close();
		f.close();
	}
	
	public void printDmeannormAndMean() throws IOException
	{
		PrintWriter file = Files.getWriter("meanDmeannorm.csv");
		PrintWriter f = Files.getWriter("dmeannorm.csv");
		for (int i = 0; i < n; i++)
		{
			file.println(mean[i] + "," + dmeannorm[i]);
			f.println(i + "," + dmeannorm[i]);
		}
		f.close();
		file.close();
	}
	
	public void printDmeanvarnormAndMean() throws IOException
	{
		PrintWriter file = Files.getWriter("meanDmeanvarnorm.csv");
		PrintWriter f = Files.getWriter("dmeanvarnorm.csv");
		for (int i = 0; i < n; i++)
		{
			// get(i) reads the values appended by getDmeanvarnorm, so this method only works after
			// that call.
			file.println(mean[i] + "," + get(i));
			f.println(i + "," + get(i));
		}
		file.close();
		f.close();
	}
	
	protected final void getDiff()
	{
		diff = new double[n];
		for (int i = 0; i < n; i++)
		{
			diff[i] = experimental.get(i) - control.get(i);
		}
	}
	
	protected final void getMean()
	{
		mean = new double[n];
		for (int i = 0; i < n; i++)
			mean[i] = (experimental.get(i) + control.get(i))/2.0;
	}
	
	protected final void getDmeannorm()
	{
		absDmeannorm = new double[n];
		dmeannorm = new double[n];
		for (int i = 0; i < n; i++)
		{
			// For example, a diff of 4 with a first-fit value of 1.5 gives a residual of 2.5 and
			// an absolute residual of 2.5.
			dmeannorm[i] = diff[i] - ymean[i].normX;
			absDmeannorm[i] = Math.abs(dmeannorm[i]);
		}
	}
	
	protected final void getDmeanvarnorm()
	{
		for (int i = 0; i < n; i++)
			add(dmeannorm[i]/yvar[i].normX);
	}

}
