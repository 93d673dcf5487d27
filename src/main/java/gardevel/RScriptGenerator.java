/*
 * Writes an R script that computes an upper-tail hypergeometric p-value for every class and GO
 * term in the CountCollector. For each pair it prints the class, term id, depth, p-value, the four
 * counts, the term name and the namespace. sink redirects all of that into outputFilename. The
 * constructor then runs the script with Rscript --vanilla.
 */
package gardevel;

import gardevel.files.OboFile;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Map;

import utilities.Files;
import utilities.SystemCommandExecutor;

public class RScriptGenerator {
	public RScriptGenerator(CountCollector counter, String rCommandFilename, String outputFilename)
			throws IOException, InterruptedException {
		PrintWriter rCommandFile = Files.getWriter(rCommandFilename);
		rCommandFile.println("sink(\"" + escapeR(outputFilename) + "\")");
		for (Map.Entry<String, Map<OboFile.GOTerm, CountCollector.CountSet>> classEntry : counter.entrySet()) {
			String className = classEntry.getKey();
			for (Map.Entry<OboFile.GOTerm, CountCollector.CountSet> goEntry : classEntry.getValue().entrySet()) {
				OboFile.GOTerm goTerm = goEntry.getKey();
				CountCollector.CountSet count = goEntry.getValue();
				// phyper with lower.tail=FALSE gives P(X > q), so passing sampleSuccesses - 1
				// yields P(X >= sampleSuccesses). Example: 3 hits in a class of 20, with the term
				// in 10 of 100 genes, gives phyper(2,10,90,20,lower.tail=FALSE).
				String rCommand = "x = phyper(" + (count.sampleSuccesses - 1) + "," + count.populationSuccesses + "," + (count.populationSize - count.populationSuccesses) + "," + count.sampleSize + ",lower.tail=FALSE)";
				rCommandFile.println(rCommand);
				// paste joins its parts with spaces; Rscript prints a top-level value, and sink
				// sends that line to the output file.
				String outputCommand = "paste(\""
						+ escapeR(className) + "\",\""
						+ escapeR(goTerm.id) + "\",\""
						+ goTerm.depth + "\","
						+ "x"	+ ",\""
						+ count.sampleSize + "\",\""
						+ count.sampleSuccesses + "\",\""
						+ count.populationSize + "\",\""
						+ count.populationSuccesses + "\",\""
						+ escapeR(goTerm.name) + "\",\""
						+ escapeR(goTerm.namespace) + "\")";
				rCommandFile.println(outputCommand);
			}
		}
		// Ends the redirection before the script file is closed and run.
		rCommandFile.println("sink()");
		rCommandFile.close();
		String[] args = {"Rscript", "--vanilla", rCommandFilename};
		SystemCommandExecutor commandExecutor = new SystemCommandExecutor(Arrays.asList(args));
		commandExecutor.executeCommand();
	}

	// escapes a value for use inside a double-quoted R string literal
	private static String escapeR(Object value) {
		// Backslashes are doubled first so the ones added before quotes are not doubled again; a"b
		// becomes a\"b.
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
