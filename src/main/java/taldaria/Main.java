/*
 * Opens the wiggle file given as the first argument with this package's WigFile and prints each
 * value in sorted location order, followed by the elapsed milliseconds. Exceptions, including a
 * missing argument, are logged instead of propagated.
 */
package taldaria;

import dalbevia.WigValue;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Main
{
    public static void main( String [] args )
    {
        try
        {
            String path = args[0];
            WigFile wigFile = new WigFile(path);

            // The clock starts after construction, so the indexing pass is excluded from the time.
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
