/*
 * Static helpers for opening buffered text and binary streams, counting lines, and deleting,
 * renaming and listing files. Callers own the returned streams and must close them.
 */
package utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;

public class Files
{
    
    public static BufferedReader getReader( String filename ) throws FileNotFoundException
    {
        // FileReader decodes with the platform's default charset.
        return new BufferedReader( new FileReader(filename));
    }
    
     public static PrintWriter getWriter( String filename ) throws IOException
    {
        return new PrintWriter( new BufferedWriter(new FileWriter(filename)));
    }
     
    public static DataOutputStream getDataWriter( String filename ) throws FileNotFoundException
    {
        return new DataOutputStream( new BufferedOutputStream(new FileOutputStream(filename+"")));
    }

    public static DataInputStream getDataReader( String filename ) throws FileNotFoundException
    {
        return new DataInputStream( new BufferedInputStream(new FileInputStream(filename+"")));
    }
    
    public static void delete( String filename )
    {
        File f = new File( filename);
        // The boolean result is ignored, so a missing or undeletable file is passed over without
        // notice.
        f.delete();
    }
    
    public static int getLineCount( String filename ) throws FileNotFoundException, IOException
    {
        BufferedReader file = getReader(filename);
        int count = 0;
        // A last line without a newline still counts, and an empty file gives 0.
        for( String line = file.readLine(); line != null; line = file.readLine() )
            count++;
        
        file.close();
        return count;
    }
    
    public static boolean rename( String source, String destination )
    {
        File sourceFile = new File(source);
        File destinationFile = new File(destination);
        // The destination is deleted first because renameTo may fail on some platforms when the
        // target exists. If the rename still fails, the old destination is already gone and false
        // is returned.
        destinationFile.delete();
        return sourceFile.renameTo(destinationFile);
    }
    
    /**
     * 
     * @param directoryName The directory to search in.
     * @param fileRegularExpression The regular expression the whole filename must match.
     * @return The list of filenames matching fileRegularExpression
     */
    public static String[] getFilenames( String directoryName, final String fileRegularExpression )
    {
        File dir = new File(directoryName);
        FilenameFilter filter = new FilenameFilter() {
                                    public boolean accept(File dir, String name) {
                                            return (name.matches(fileRegularExpression));
                                    }
                            };
        // list returns null when the path is not a readable directory, so that case becomes an
        // empty array and the result is never null. The order of names is not guaranteed.
        String[] children = dir.list(filter);
        if (children == null)
            return new String[0];
        return children;
    }
    
}
