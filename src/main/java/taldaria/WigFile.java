/*
 * Indexes a fixedStep wiggle file so values come out ordered by chromosome and start rather than
 * by file position. The constructor scans every line once. It keys each header's location (a
 * dalbevia FixedStepWigLocation) to the byte offset of its first value, sets its value count, and
 * collects track pairs in parameters. next reads values in sequence, seeking to the next higher
 * key when a block's count is reached, and close is inherited from RandomAccessFile.
 */
package taldaria;

import dalbevia.FixedStepWigLocation;
import dalbevia.WigValue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

//assumes a fixed step for anything not initially valued 0
public class WigFile extends RandomAccessFile implements Iterator< WigValue >
{
    FixedStepWigLocation currentWigLocation;
    int currentCount;
    //<location, file offset of its first value>
    TreeMap < FixedStepWigLocation, Long > locations;
    HashMap < String, String > parameters;
    VerbosityLevel verbosityLevel;
    int verbosityFrequency;
    
    public enum VerbosityLevel { Zero, One };
    
    public WigFile( String filename )
            throws FileNotFoundException, IOException
    {
        this(filename, WigFile.VerbosityLevel.Zero);
    }
    
    public WigFile( String filename, VerbosityLevel verbosityLevel )
            throws FileNotFoundException, IOException
    {
        this(filename, verbosityLevel, 10000);
    }

    public WigFile( String filename, VerbosityLevel verbosityLevel, int verbosityFrequency )
            throws FileNotFoundException, IOException
    {
        super(filename, "r");
        this.verbosityLevel = verbosityLevel;
        this.verbosityFrequency = verbosityFrequency;
        parameters = new HashMap<String, String >();
        locations = new TreeMap< FixedStepWigLocation, Long > ();
        
        FixedStepWigLocation currentLocation = null;
        int count = 0;
        long totalCount = 0;
        for  ( String line = readLine(); line != null; line = readLine())
        {
            if ( verbosityLevel.compareTo(WigFile.VerbosityLevel.Zero) > 0 && totalCount++ % verbosityFrequency == 0 )
                System.out.print(".");
            // Any line containing "track" is parsed. Every token after the first must hold "=";
            // a quoted value keeps its spaces.
            if ( line.contains("track"))
            {
                String[] split = line.split(" (?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                for (int i = 1; i < split.length; ++i)
                {
                    String pair = split[i];
                    String[] keyValPair = pair.split("=");
                    parameters.put(keyValPair[0], keyValPair[1]);
                }
            }
            // Non-header lines raise the open block's count, and anything counted before the first
            // header is cleared by the reset below. Example: a header, then 1.0, 2.0 and 3.0 gives
            // a count of 3.
            if ( line.contains("fixedStep"))
            {
                if (currentLocation != null)
                    currentLocation.setCount(count);
                count = 0;
                currentLocation = new FixedStepWigLocation(line);
                // Taken after the header has been read, so the offset is that of the first value
                // line. A second header with the same chrom and start replaces the stored offset.
                long position = getFilePointer();
                locations.put(currentLocation, position);
            }
            else
                count++;
        }
        // Nothing follows the final block to close it, so its count is recorded here.
        if (currentLocation != null)
            currentLocation.setCount(count);
        
        // firstKey throws NoSuchElementException, once the file is closed, if the file has no
        // fixedStep header.
        if (locations.isEmpty())
            close();
        currentWigLocation = locations.firstKey();
        currentCount = 0;
        
        seek( locations.get(currentWigLocation));
    }

    public boolean hasNext()
    {
        if (currentCount == currentWigLocation.getCount() && currentWigLocation.equals(locations.lastKey()))
            return false;
        return true;
    }

    public WigValue next()
    {
        try
        {
            // When the count is reached, move to the next higher location and seek to its first
            // value, so blocks stored out of order are read sorted.
            if (currentCount == currentWigLocation.getCount())
            {
                currentCount = 0;
                currentWigLocation = locations.higherKey(currentWigLocation);
                seek( locations.get(currentWigLocation));
            }
            String line = readLine();
            double value = Double.parseDouble(line);
            return new WigValue(currentWigLocation, currentCount++, value);
        } catch (IOException ex)
        {
            ex.printStackTrace();
            System.exit(-1);
        }
        
        // The catch block neither returns nor throws, so Java requires this return even though
        // System.exit does not return normally.
        return null;
    }

    public void remove()
    {
        throw new UnsupportedOperationException("remove is not supported.");
    }

}
