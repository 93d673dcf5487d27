/*
 * Compares an experimental and a control wig track bin by bin and turns each bin into a binomial
 * test in R scripts. getTotals must run first, because the depth test scales by the whole-file
 * totals. The constructor then walks both files in lockstep from position 0, summing values per
 * bin of binSize positions. At each bin end it writes pbinom lines to the open scripts. Finally
 * closeFiles ends each script, and executeFiles runs each one with Rscript.
 */
package gardevel.converters;

import com.martiansoftware.jsap.JSAPResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import utilities.Files;
import utilities.SystemCommandExecutor;

import dalbevia.SortedWigFile;
import dalbevia.WigFile;
import dalbevia.WigValue;

public class Wig2Sig
{
    double[] x, y;
    /**
     * Running sums of the current bin, reset to zero after each full bin.
     */
    double xSum, ySum;
    /**
     * Whole-file sums filled by getTotals; a second call would add to them again.
     */
    double xTotal, yTotal;
    /**
     * Script writers; openFiles must run before any writeStatistics call and closeFiles after the
     * last one.
     */
    PrintWriter noneBinomial, depthBinomial, linearBinomial;

    public static void
	wig2sig(JSAPResult arguments)
	throws
	FileNotFoundException,
	IOException,
	InterruptedException,
	Exception
    {
	String experimentalFilename = arguments.getString("experimentalFilename");
	String controlFilename = arguments.getString("controlFilename");
	int binSize = arguments.getInt("binSize");
	String noneBinomialFilename = arguments.getString("noneBinomialFilename");
	String depthBinomialFilename = arguments.getString("depthBinomialFilename");
	String linearBinomialFilename = arguments.getString("linearBinomialFilename");

	System.out.println("Human GO Analysis");
        System.out.println("mode\t" + "wig2sig");
	System.out.println("experimentalFilename\t" + experimentalFilename);
	System.out.println("controlFilename\t" + controlFilename);
	System.out.println("binSize\t" + binSize);
	System.out.println("noneBinomialFilename\t" + noneBinomialFilename);
	System.out.println("depthBinomialFilename\t" + depthBinomialFilename);
	System.out.println("linearBinomialFilename\t" + linearBinomialFilename);
	
	new Wig2Sig(experimentalFilename, controlFilename, binSize, noneBinomialFilename, depthBinomialFilename, linearBinomialFilename);
    }

    /**
     * Each wig file is read twice: once for totals and once here for the bins.
     */
    public
	Wig2Sig(String experimentalFilename, String controlFilename, int binSize, String noneBinomialFilename, String depthBinomialFilename, String linearBinomialFilename)
	throws
	FileNotFoundException,
	IOException,
	InterruptedException
    {
	//Total read counts
	getTotals(experimentalFilename, controlFilename);

	//Open output files
	openFiles(noneBinomialFilename, depthBinomialFilename, linearBinomialFilename);

	//Need iterating through at the same time
	WigFile experimental = new SortedWigFile(experimentalFilename);
	WigFile control = new SortedWigFile(controlFilename);
	WigValue e = experimental.next();
	WigValue c = control.next();
	
	// A value is used only when its position equals this counter, so each file must give positions
	// in ascending order.
	int position = 0;
	
	//Bins
	x = new double[binSize];
	y = new double[binSize];

	//Loop through all bins; a value is null once its file is used up
	while(e != null || c != null) {
	    
	    //Get experimental value
	    if(e != null && e.getPosition() == position) {
		x[position % binSize] = e.getValue();
		xSum += e.getValue();
		// Once a file is used up its value becomes null, and the loop runs until both are null.
		e = experimental.hasNext() ? experimental.next() : null;
	    }
	    else {
		x[position % binSize] = 0;
	    }
	    
	    //Get control value
	    if(c != null && c.getPosition() == position) {
		y[position % binSize] = c.getValue();
		ySum += c.getValue();
		c = control.hasNext() ? control.next() : null;
	    }
	    
	    //Write current statistics
	    if(++position % binSize == 0) {
		
		//Write statistics
		writeStatistics();
		
		//Set to zero
		xSum = 0;
		// With binSize 100, positions 0 to 99 are summed, then ++position makes 100, which
		// triggers the write and this reset.
		ySum = 0;
	    }
	}
	
	//Write the last, partly filled bin
	if(position % binSize != 0)
	    writeStatistics();

	// Closing first ends each script with sink() and flushes it before Rscript reads it.
	experimental.close();
	control.close();
	closeFiles();
	executeFiles(noneBinomialFilename, depthBinomialFilename, linearBinomialFilename);
    }

    protected final void
	getTotals(String experimentalFilename, String controlFilename)
	throws
	FileNotFoundException,
	IOException
    {
	WigFile experimental = new SortedWigFile(experimentalFilename);
	WigFile control = new SortedWigFile(controlFilename);

	while(experimental.hasNext())
	    xTotal += experimental.next().getValue();
	while(control.hasNext())
	    yTotal += control.next().getValue();

	experimental.close();
	control.close();
    }

    protected final void
	openFiles(String noneBinomialFilename, String depthBinomialFilename, String linearBinomialFilename)
	throws
	IOException
    {
	//Open r files
	noneBinomial = Files.getWriter(noneBinomialFilename + ".r");
	// For "out/none" the script is "out/none.r" and R's printed results go to "out/none".
	noneBinomial.println("sink(\"" + noneBinomialFilename + "\")");
	depthBinomial = Files.getWriter(depthBinomialFilename + ".r");
	depthBinomial.println("sink(\"" + depthBinomialFilename + "\")");
	linearBinomial = Files.getWriter(linearBinomialFilename + ".r");
	linearBinomial.println("sink(\"" + linearBinomialFilename + "\")");
    }

    protected final void
	closeFiles()
    {
	//Close output r files
	noneBinomial.println("sink()");
	noneBinomial.close();
	depthBinomial.println("sink()");
	depthBinomial.close();
	linearBinomial.println("sink()");
	linearBinomial.close();
    }

    protected final void
	executeFiles(String noneBinomialFilename, String depthBinomialFilename, String linearBinomialFilename)
	throws
	IOException,
	InterruptedException
    {
	//Execute R scripts
	executeFile(noneBinomialFilename + ".r");
	executeFile(depthBinomialFilename + ".r");
	executeFile(linearBinomialFilename + ".r");
    }

    /**
     * The --vanilla flag runs R without saved workspaces or startup profiles.
     */
    protected final void
	executeFile(String filename)
	throws
	IOException,
	InterruptedException
    {
	    //Execute R script
	String[] args = { "Rscript", "--vanilla", filename };
	SystemCommandExecutor commandExecutor = new SystemCommandExecutor(Arrays.asList(args));
	commandExecutor.executeCommand();
    }

    /**
     * Writes one line per bin to the none and depth scripts.
     */
    protected final void
	writeStatistics()
    {
	//Binomial test
	writeNoneBinomial();
	writeDepthBinomial();
    }

    protected final void
	writeNoneBinomial()
    {
	// pbinom(k, n, 0.5, lower.tail = FALSE) gives P(X > k). For xSum 7 and ySum 3 it prints
	// pbinom(7, 11, 0.5, lower.tail = FALSE). Casting truncates fractions.
	noneBinomial.print("pbinom(");
	noneBinomial.print((int)xSum);
	noneBinomial.print(", ");
	noneBinomial.print((int) (xSum + ySum + 1));
	noneBinomial.println(", 0.5, lower.tail = FALSE)");
    }

    protected final void
	writeDepthBinomial()
    {
	depthBinomial.print("pbinom(");
	// Each bin sum is weighted by the other file's total. For xSum 2, ySum 4, xTotal 1000 and
	// yTotal 500 this gives pbinom(1000, 5001, ...). Products beyond the int range clamp to
	// Integer.MAX_VALUE.
	depthBinomial.print((int)(xSum * yTotal));
	depthBinomial.print(", ");
	depthBinomial.print((int)(xSum * yTotal + ySum * xTotal + 1));
	depthBinomial.println(", 0.5, lower.tail = FALSE)");
    }
}
