/*
 * Indexes a fixedStep wiggle file so its blocks are read in chromosome and start order, whatever
 * their order in the file. The constructor reads each line once. For every header it records the
 * location, its value count and the byte offset just after it in locations, and it stores track
 * pairs in parameters. It then seeks to the first block. next reads values in sequence and seeks
 * to the next higher key when a block is used up, and hasNext stops after the last key's final
 * value.
 */
package dalbevia;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.TreeMap;

//assumes a fixed step for anything not initially valued 0
public class UnsortedWigFile extends RandomAccessFile implements WigFile
{
    FixedStepWigLocation currentWigLocation;
    int currentCount;
    //<location, file offset of its first value>
    TreeMap < FixedStepWigLocation, Long > locations;
    HashMap < String, String > parameters;
    VerbosityLevel verbosityLevel;
    int verbosityFrequency;

    public enum VerbosityLevel {

        Zero, One
    };

    public UnsortedWigFile(String filename)
            throws FileNotFoundException, IOException
    {
        this(filename, VerbosityLevel.Zero);

    }

    public UnsortedWigFile(String filename, VerbosityLevel verbosityLevel)
            throws FileNotFoundException, IOException
    {
        this(filename, verbosityLevel, 10000);
    }

    public UnsortedWigFile(String filename, VerbosityLevel verbosityLevel, int verbosityFrequency)
            throws FileNotFoundException, IOException
    {
        super(filename, "r");
        this.verbosityLevel = verbosityLevel;
        this.verbosityFrequency = verbosityFrequency;
        parameters = new HashMap<String, String >();
        locations = new TreeMap< FixedStepWigLocation, Long >();

        FixedStepWigLocation currentLocation = null;
        int count = 0;
        long totalCount = 0;
        for (String line = readLine(); line != null; line = readLine())
        {
            if (verbosityLevel.compareTo(VerbosityLevel.Zero) > 0
                && totalCount++ % verbosityFrequency == 0)
            {
                System.out.print(".");
            }
            // Matches "track" anywhere in the line. Each later token needs "="; a quoted value
            // keeps its spaces.
            if (line.contains("track"))
            {
                String[] split = line.split(" (?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                for (int i = 1; i < split.length; ++i)
                {
                    String pair = split[i];
                    String[] keyValPair = pair.split("=");
                    parameters.put(keyValPair[0], keyValPair[1]);
                }
            }
            // Every line that is not a header adds one to the open block's count, and lines before
            // the first header are dropped by the reset here. Example: a header followed by 0.5
            // and 0.7 gives that block a count of 2.
            if (line.contains("fixedStep"))
            {
                if (currentLocation != null)
                {
                    currentLocation.setCount(count);
                }
                count = 0;
                currentLocation = new FixedStepWigLocation(line);
                // readLine has already consumed the header, so this offset points at the block's
                // first value. Keys compare by chrom and start only, so a repeated chrom and start
                // overwrites the earlier offset.
                long position = getFilePointer();
                locations.put(currentLocation, position);
            } else
            {
                count++;
            }
        }
        // The last block has no following header to close it, so its count is set here.
        if (currentLocation != null)
        {
            currentLocation.setCount(count);
        }

        // Throws NoSuchElementException, once the file is closed, when no fixedStep header was
        // found.
        if (locations.isEmpty())
        {
            close();
        }
        currentWigLocation = locations.firstKey();
        currentCount = 0;

        seek(locations.get(currentWigLocation));
    }

    public boolean hasNext()
    {
        if (currentCount == currentWigLocation.getCount() && 
            currentWigLocation.equals(locations.lastKey()))
        {
           return false;
        }
        return true;
    }

    public WigValue next()
    {
        try
        {
            // The block is used up, so move to the next location in sorted order and jump to its
            // first value. Example: with chr2:1 (two values) before chr1:1 in the file, chr1:1 is
            // read first.
            if (currentCount == currentWigLocation.getCount())
            {
                currentCount = 0;
                currentWigLocation = locations.higherKey(currentWigLocation);
                seek(locations.get(currentWigLocation));
            }
            String line = readLine();
            double value = Double.parseDouble(line);
            return new WigValue(currentWigLocation, currentCount++, value);
        } catch (IOException ex)
        {
            ex.printStackTrace();
            System.exit(-1);
        }

        // System.exit does not return normally, but Java still needs a return after the catch
        // block.
        return null;
    }

    public void remove()
    {
        throw new UnsupportedOperationException("remove is not supported.");
    }
}
