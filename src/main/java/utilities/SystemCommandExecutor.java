package utilities;

import java.io.IOException;
import java.util.List;

/**
 * Runs a system command and waits for it; its output and errors go straight to the console.
 */
public class SystemCommandExecutor
{
    List<String> command;

    public SystemCommandExecutor( List<String> command )
    {
        this.command = command;
    }

    /**
     * @return the command's exit code
     */
    public int executeCommand() throws IOException, InterruptedException
    {
        Process process = new ProcessBuilder(command).inheritIO().start();
        return process.waitFor();
    }
}
