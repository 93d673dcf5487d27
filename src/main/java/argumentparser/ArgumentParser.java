/*
 * Collects option definitions on one JSAP instance and parses a command line against them, so
 * every option must be registered before parse is called. Every option is optional, its long flag
 * equals its id, and its value is read back from the JSAPResult by that same id.
 */
package argumentparser;

import com.martiansoftware.jsap.FlaggedOption;
import com.martiansoftware.jsap.JSAP;
import com.martiansoftware.jsap.JSAPException;
import com.martiansoftware.jsap.JSAPResult;
import com.martiansoftware.jsap.StringParser;
import com.martiansoftware.jsap.Switch;

/**
 * A thin wrapper over JSAP. Each option's long flag is its id; the default applies when the
 * option is absent.
 */
public class ArgumentParser
{
    JSAP jsap = new JSAP();

    public void registerSwitch(String id, char shortFlag) throws JSAPException
    {
        jsap.registerParameter(new Switch(id, shortFlag, id));
    }

    public void registerStringParameter(String id, String defaultValue, char shortFlag) throws JSAPException
    {
        register(id, JSAP.STRING_PARSER, defaultValue, shortFlag);
    }

    public void registerStringParameter(String id, String defaultValue) throws JSAPException
    {
        register(id, JSAP.STRING_PARSER, defaultValue, JSAP.NO_SHORTFLAG);
    }

    public void registerIntegerParameter(String id, String defaultValue, char shortFlag) throws JSAPException
    {
        register(id, JSAP.INTEGER_PARSER, defaultValue, shortFlag);
    }

    public void registerDoubleParameter(String id, String defaultValue) throws JSAPException
    {
        register(id, JSAP.DOUBLE_PARSER, defaultValue, JSAP.NO_SHORTFLAG);
    }

    public JSAPResult parse(String[] args)
    {
        return jsap.parse(args);
    }

    private void register(String id, StringParser parser, String defaultValue, char shortFlag) throws JSAPException
    {
        // NO_SHORTFLAG leaves only the long flag. The default string goes through the same parser,
        // so an integer option's default must be a valid integer. JSAP rejects a second option
        // that reuses an id or a flag.
        jsap.registerParameter(new FlaggedOption(id, parser, defaultValue, JSAP.NOT_REQUIRED, shortFlag, id));
    }
}
