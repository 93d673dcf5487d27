/*
 * Iterates a wiggle file's values as WigValue objects, and close releases the file.
 */
package dalbevia;

import java.io.IOException;
import java.util.Iterator;

public interface WigFile extends Iterator< WigValue >
{
    public void close() throws IOException;
}
