/*
 * Computes an upper-tail hypergeometric p-value for each gene that has a control value and a
 * positive experimental count, and stores the results in this sorted map keyed by gene. The
 * constructor first sums both count maps to get the population totals. It then writes an R script,
 * runs it with Rscript, and parses the sunk text output back into map entries. These three steps
 * share the script file and the output file, so they must run in that order. Genes missing from
 * the control map, or with zero experimental count, get no entry.
 */
package gardevel.normalizers;

import gardevel.files.KnownGeneFile;
import gardevel.files.KnownGeneFile.KnownGene;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import utilities.Files;
import utilities.SystemCommandExecutor;

/** a map from genes to hypergeometric upper-tail p-values computed with R */
public class HypergeometricNormalizer extends TreeMap<KnownGene, Double>
{
	public HypergeometricNormalizer(Map<KnownGene,Double> experimental, Map<KnownGene,Double> control,
			String rCommandFilename, String outputFilename, KnownGeneFile genes) throws IOException, InterruptedException
	{
		double experimentalTotal = 0;
		for (Double value : experimental.values())
			experimentalTotal += value;

		double controlTotal = 0;
		for (Double value : control.values())
			controlTotal += value;

		// readRscript parses the file that the R process writes through sink. So it must run only
		// after executeRscript returns.
		writeRscript(experimental, control, experimentalTotal, controlTotal, rCommandFilename, outputFilename);
		executeRscript(rCommandFilename);
		readRscript(outputFilename, experimental, genes);
	}

	protected final void writeRscript(Map<KnownGene,Double> experimental, Map<KnownGene,Double> control,
			double experimentalTotal, double controlTotal, String rCommandFilename,
			String outputFilename) throws IOException, InterruptedException
	{
		// Totals are truncated to int. For example, experimental counts summing to 120.0 and
		// control counts summing to 80.0 give 120 successes in a population of 200.
		int populationSuccesses = (int)experimentalTotal;
		int populationSize = (int)(experimentalTotal + controlTotal);
		PrintWriter rCommandFile = Files.getWriter(rCommandFilename);
		rCommandFile.println("sink(\"" + outputFilename + "\")");

		for (Map.Entry<KnownGene,Double> experimentalEntry : experimental.entrySet())
		{
			KnownGene gene = experimentalEntry.getKey();
			Double controlValue = control.get(gene);
			if (controlValue != null)
			{
				int sampleSuccesses = experimentalEntry.getValue().intValue();
				int sampleSize = sampleSuccesses +  controlValue.intValue();
				if (sampleSuccesses > 0)
				{
					// With lower.tail=FALSE, phyper returns P(X > q), so passing sampleSuccesses -
					// 1 gives P(X >= sampleSuccesses). For example, 5 experimental and 3 control
					// reads give phyper(4,120,80,8).
					String rCommand = "x = phyper(" + (sampleSuccesses - 1) + "," + populationSuccesses + ","
							+ (populationSize - populationSuccesses) + "," + sampleSize + ",lower.tail=FALSE)";
					rCommandFile.println(rCommand);
					// R prints this pasted string through sink as a line like [1] "ID value".
					// readRscript relies on that shape.
					String outputCommand = "paste(\"" + gene.getStringID() + "\"," + "x" + ")";
					rCommandFile.println(outputCommand);
				}
			}
		}

		rCommandFile.println("sink()");
		rCommandFile.close();
	}

	protected final void executeRscript(String rCommandFilename) throws IOException, InterruptedException
	{
		String[] args = {"Rscript", "--vanilla", rCommandFilename};
		SystemCommandExecutor commandExecutor = new SystemCommandExecutor(Arrays.asList(args));
		commandExecutor.executeCommand();
	}

	protected final void readRscript(String outputFilename, Map<KnownGene,Double> experimental,
			KnownGeneFile genes) throws FileNotFoundException
	{
		Scanner file = new Scanner(new File(outputFilename));
		while (file.hasNextLine())
		{
			String line = file.nextLine();
			String[] split = line.split(" ");
			// Splitting on spaces gives "[1]", then the ID with a leading quote, then the value
			// with a trailing quote. Each token is trimmed by one character.
			String name = split[1].substring(1);
			String[] number = split[2].split("e");
			double value;
			// A value in scientific notation is split at the e and rebuilt as mantissa times ten
			// to the exponent. The trailing quote is cut from the exponent first.
			if (number.length == 2)
			{
				String exponent = number[1].substring(0, number[1].length() - 1);
				value = Double.parseDouble(number[0]) * Math.pow(10, Double.parseDouble(exponent));
			}
			else
			{
				String val = split[2].substring(0, split[2].length() - 1);
				value = Double.parseDouble(val);
			}
			// The parsed ID is looked up in the gene file, and that KnownGene becomes the map key.
			KnownGene gene = genes.get(name);
			put(gene, value);
		}
		file.close();
	}


}
