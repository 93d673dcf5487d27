/*
 * Reads the wiggle file named by the first argument through UnsortedWigFile and prints every value
 * in sorted location order. It then prints the milliseconds spent iterating. Any exception,
 * including a missing argument, is logged rather than thrown.
 */
package dalbevia;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Main
{
    public static void main( String [] args )
    {
        try
        {
            String path = args[0];
            UnsortedWigFile wigFile = new UnsortedWigFile(path);

            // Timing starts after the constructor, so the indexing pass over the file is not
            // counted.
            long start = System.currentTimeMillis();
            while ( wigFile.hasNext())
            {
                WigValue value = wigFile.next();
                System.out.println( value );

            }
            long finish = System.currentTimeMillis();
            long delta = finish - start;
            System.out.println( "Elapsed time = " + delta );
        }
        catch (Exception ex)
        {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
