package gardevel.converters;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import utilities.Files;

import dalbevia.SortedWigFile;
import dalbevia.WigFile;
import dalbevia.WigValue;

/**
 * Sums wig values into fixed-width bins counted from position 0.
 */
public class Wig2Bin extends ArrayList<Double>
{
    public static void
	wig2bins(String wigFilename, int binSize, String binFilename, String delimiter)
	throws
	FileNotFoundException,
	IOException
    {
	//Perform calculation
	Wig2Bin wig2bins = new Wig2Bin(wigFilename, binSize);

	//Save to disk
	wig2bins.writeToFile(binFilename, delimiter);
    }

    public
	Wig2Bin(String filename, int binSize)
	throws
	FileNotFoundException,
	IOException
    {
	//Create new wigFile
	WigFile wigFile = new SortedWigFile(filename, SortedWigFile.VerbosityLevel.One, 1000);

	WigValue next = wigFile.next();
	double currentValue = 0;
	long currentPosition = 0;
	//While in wig file
	while(currentPosition > -1) {
	    
	    //Next bin
	    if(currentPosition > 0 && currentPosition % binSize == 0) {
		// With binSize 10, index 0 holds positions 0 to 9 and index 1 holds 10 to 19.
		add(currentValue);
		currentValue = 0;
	    }
	    
	    //If on correct position
	    if(next.getPosition() == currentPosition) {

		//Increase current value
		currentValue += next.getValue();
		
		// The loop ends at the last wig value; the partly filled final bin is added after the
		// loop.
		if(wigFile.hasNext()) {
		    //Next 
		    next = wigFile.next();
		}
		else {
		    //Break loop
		    break;
		}
	    }
	    
	    //Next position
	    currentPosition++;	
	}
	
	//Add last
	add(currentValue);

	//Close file
	wigFile.close();
    }

    /**
     * Writes every bin on one line, each followed by the delimiter, with no line break.
     */
    public void
	writeToFile(String filename, String delimiter)
	throws
	FileNotFoundException,
	IOException
    {
	//Open file for writing
	PrintWriter outputFile = Files.getWriter(filename);
	
	//For each bin
	for(int i = 0; i < size(); ++i) {
	  
	    //Write to file
	    outputFile.print(get(i) + delimiter);
	}
	
	//Close output file
	outputFile.close();
    }
}
