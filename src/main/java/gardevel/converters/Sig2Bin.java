/*
 * Marks each value of a sig file 1.0 when it is below the cutoff and 0.0 otherwise, then writes
 * the marks as a bin file. The static entry reads the three option values, echoes them to standard
 * out and hands them to the constructor, which does all the work in one pass.
 */
package gardevel.converters;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.BinFile;
import gardevel.files.SigFile;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Sig2Bin
{
    /**
     * Expects options named sigFilename, cutoff and binFilename in the parsed arguments.
     */
    public static void
	sig2bin(JSAPResult arguments)
	throws
	FileNotFoundException,
	IOException,
	InterruptedException,
	Exception
    {
	String sigFilename = arguments.getString("sigFilename");
	double cutoff = arguments.getDouble("cutoff");
	String binFilename = arguments.getString("binFilename");
	
	System.out.println("Human GO Analysis");
        System.out.println("mode\t" + "sig2bin");
	System.out.println("sigFilename\t" + sigFilename);
        System.out.println("cutoff\t" + cutoff);
        System.out.println("binFilename\t" + binFilename);
	
	new Sig2Bin(sigFilename, cutoff, binFilename);
    }

    /**
     * A value equal to the cutoff counts as 0.0: with cutoff 0.05, a value of 0.01 gives 1.0 and
     * 0.05 gives 0.0.
     */
    public
	Sig2Bin(String sigFilename, double cutoff, String binFilename)
	throws
	FileNotFoundException,
	IOException
    {
	//Sig File
	SigFile sigFile = new SigFile(sigFilename);

	//Bin File
	BinFile binFile = new BinFile();

	//For all values in sig file
	while(sigFile.hasNext()) {

	    //Value
	    double value = sigFile.next();

	    //Add 1 or 0 to the bin file
	    if(value < cutoff)
		binFile.add(1.0);
	    else
		binFile.add(0.0);

	}
	
	//Close file
	sigFile.close();

	//Write to disk
	binFile.writeToDisk(binFilename);
    }
}
