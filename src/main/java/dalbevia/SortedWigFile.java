/*
 * Streams values from a wiggle file in file order, reading line by line with a Scanner. The
 * constructor consumes the header: it skips leading "#" lines, stores an optional track line's
 * pairs in parameters, and requires a fixedStep line. After that, next returns one WigValue per
 * value line and restarts the index at each new fixedStep header.
 */
package dalbevia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Scanner;

public class SortedWigFile implements WigFile
{
    /**
     * Locations built here never get setCount, so their count stays 0.
     */
    FixedStepWigLocation currentWigLocation;
    int currentCount;
    HashMap < String, String > parameters;
    VerbosityLevel verbosityLevel;
    int verbosityFrequency;
    Scanner file;
    
    public enum VerbosityLevel { Zero, One };
    
    public SortedWigFile( String filename )
            throws FileNotFoundException, IOException
    {
        this(filename, VerbosityLevel.Zero);
    }
    
    public SortedWigFile( String filename, VerbosityLevel verbosityLevel )
            throws FileNotFoundException, IOException
    {
        this(filename, verbosityLevel, 10000);
    }

    public SortedWigFile( String filename, VerbosityLevel verbosityLevel, int verbosityFrequency )
            throws FileNotFoundException, IOException
    {
        this.file = new Scanner(new File(filename));
        this.verbosityLevel = verbosityLevel;
        this.verbosityFrequency = verbosityFrequency;
        parameters = new HashMap<String, String >();
        
        // An empty file throws NoSuchElementException here, and so does a file with only "#"
        // lines, in the loop below.
        String line = file.nextLine();
        
        
        while ( line.startsWith("#"))
        {
            line = file.nextLine();
        }
        
        if ( line.startsWith("track"))
        {
            // A quoted value keeps its spaces.
            String[] split = line.split(" (?=([^\"]*\"[^\"]*\")*[^\"]*$)");
            for (int i = 1; i < split.length; ++i)
            {
                String pair = split[i];
                // A value containing "=" keeps only the text before it, and quotes stay in the
                // stored value, so name="my data" is stored with its quotes.
                String[] keyValPair = pair.split("=");
                parameters.put(keyValPair[0], keyValPair[1]);
            }
            line = file.nextLine();
        }
        if ( line.startsWith("fixedStep"))
            currentWigLocation = new FixedStepWigLocation(line);
        else
        {
            file.close();
            throw new IOException(filename + " is not a valid wiggle file.  Check the header.");     
        }
    }

    public WigValue next()
    {
        String line = file.nextLine();
        // A header starts a new block: the index resets to 0 and the value is taken from the line
        // after the header. Two headers in a row make parseDouble fail on the second one.
        if ( line.startsWith("fixedStep"))
        {
                currentCount = 0;
                currentWigLocation = new FixedStepWigLocation(line);
                line = file.nextLine();
        }

        double value = Double.parseDouble(line);
        return new WigValue(currentWigLocation, currentCount++, value);
    }

    public boolean hasNext()
    {
        // True while any line is left, so the last value line ends the iteration.
        return file.hasNextLine();
    }

    public void remove()
    {
        throw new UnsupportedOperationException("Not supported.");
    }

    public void close()
    {
        file.close();
    }
    
}
