/*
 * Command-line entry point that parses options with ArgumentParser, picks a Mode from the mode
 * option and dispatches to one handler. The handler is either a method here or a static method of
 * a converter or normalizer that receives the whole parsed result. Handlers here copy the options
 * they need into static fields, print some of them and pass them to Analyzer, Wig2Bin or Bin2Gv.
 * main sets mode before dispatching, and wig2Bin and bin2geneValue print it, so they expect main
 * to have run first.
 */
package gardevel;

import argumentparser.ArgumentParser;

import com.martiansoftware.jsap.JSAPException;
import com.martiansoftware.jsap.JSAPResult;

import gardevel.converters.Bin2Gv;
import gardevel.converters.Sig2Bin;
import gardevel.converters.Weka2Class;
import gardevel.converters.Wig2Bin;
import gardevel.converters.Wig2Gv;
import gardevel.converters.Wig2Sig;
import gardevel.files.NormalizedGeneValueFile;
import gardevel.normalizers.BinNormalizer;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Main {
	/**
	 * Constants are matched by exact, case-sensitive name against the mode option, so
	 * BinNormalizer and normalizeGv must be typed exactly as written.
	 */
	public enum Mode {class2go, wig2bin, wig2gv, bin2gv, gv2weka, weka2class, BinNormalizer, normalizeGv, wig2sig, sig2bin};
	/**
	 * Static so the handler methods share them; each handler fills only the fields it uses.
	 */
	static String ucscToUniProtFilename, classToUCSCFilename, geneAnnotationFilename, oboFilename, depthFilename, rCommandFilename, outputFilename;
	static String wigFilename;
	static int binSize;
	static String binFilename, delimiter;
	static String experimentalFilename, controlFilename;
	static String knownGeneFilename, normalization;
	static String wekaFilename, geneValueFilename;
	static Mode mode;
	
	public static JSAPResult parseArguments(String[] args)
	throws JSAPException {
		// Each name registered here is the key later passed to getString, getInt or getBoolean, so
		// renaming one means renaming its lookups too. binSize is registered as an integer because
		// wig2Bin and bin2geneValue read it with getInt.
		ArgumentParser ap = new ArgumentParser();
		ap.registerSwitch("help", 'h');
		ap.registerStringParameter("ucscToUniProtFilename", "ucscToUniProtFilename", 'u');
		ap.registerStringParameter("classToUCSCFilename", "classToUCSCFilename", 'c');
		ap.registerStringParameter("geneAnnotationFilename", "geneAnnotationFilename", 'g');
		ap.registerStringParameter("oboFilename", "oboFilename", 'b');
		ap.registerStringParameter("depthFilename", "depthFilename", 'd');
		ap.registerStringParameter("rCommandFilename", "rCommandFilename", 'r');
		ap.registerStringParameter("outputFilename", "outputFilename", 'o');
		ap.registerStringParameter("wigFilename", "chr.wig", 'w');
		ap.registerIntegerParameter("binSize", "1000", 's');
		ap.registerStringParameter("binFilename", "chr.bin", 'i');
		ap.registerStringParameter("delimiter", ",", 'e');
		ap.registerStringParameter("knownGeneFilename", "knownGenes.txt", 'k');
		ap.registerStringParameter("experimentalFilename", "experimental.wig", 'x');
		ap.registerStringParameter("controlFilename","control.wig",'l');
		ap.registerStringParameter("normalization", "None", 'n');
		ap.registerStringParameter("wekaFilename", "out.csv", 'a');
		ap.registerStringParameter("geneValueFilename", "genes.csv", 'v');
		// These options, and cutoff below, have no short flag and are not read in this class; they
		// reach any handler that reads them through the parsed result.
		ap.registerStringParameter("noneBinomialFilename", "norm.none");
		ap.registerStringParameter("depthBinomialFilename", "norm.depth");
		ap.registerStringParameter("linearBinomialFilename", "norm.linear");
		ap.registerStringParameter("sigFilename", "norm.none");
		ap.registerDoubleParameter("cutoff", "0.05");
		ap.registerStringParameter("mode", "class2go", 'm');
		return ap.parse(args);
	}
	
	public static void printHelp() {
		System.out.println("usage: java -jar GardeVel.jar <options>");
		System.out.println("	mode, -m, class2go, wig2bin, wig2gv, bin2gv, gv2weka, weka2class, BinNormalizer, normalizeGv, wig2sig, sig2bin");
		System.out.println("	ucscToUniProtFilename, -u");
		System.out.println("	classToUCSCFilename, -c");
		System.out.println("	geneAnnotationFilename, -g");
		System.out.println("	oboFilename, -b");
		System.out.println("	depthFilename, -d");
		System.out.println("	rCommandFilename, -r");
		System.out.println("	outputFilename, -o");
		System.out.println("	wigFilename, -w");
		System.out.println("	binSize, -s");
		System.out.println("	binFilename, -i");
		System.out.println("	delimiter, -e");
		System.out.println("	knownGeneFilename, -k");
		System.out.println("	experimentalFilename, -x");
		System.out.println("	controlFilename, -l");
		System.out.println("	normalization, -n, None, SequencingDepth, Hypergeometric");
		System.out.println("	wekaFilename, -a");

	}
	
	public static void main(String[] args)
	throws JSAPException, FileNotFoundException, IOException, InterruptedException, Exception {
		// With no arguments at all the program returns without any output, not even help.
		if (args.length == 0)
			return;
		JSAPResult arguments = parseArguments(args);
		if (arguments.getBoolean("help")) {
			printHelp();
			// Exits so that no mode runs when help is requested.
			System.exit(0);
		}
		// valueOf throws IllegalArgumentException for a name not in Mode, which ends the run
		// before any handler starts.
		mode = Mode.valueOf(arguments.getString("mode"));
		if (mode == Mode.class2go)
			class2go(arguments);
		else if (mode == Mode.wig2gv)
			Wig2Gv.wig2gv(arguments);
		else if (mode == Mode.wig2bin)
			wig2Bin(arguments);
		else if (mode == Mode.weka2class)
			Weka2Class.weka2class(arguments);
		else if (mode == Mode.bin2gv)
			bin2geneValue(arguments);
		else if (mode == Mode.gv2weka) {
			// gv2weka has no action
		} else if (mode == Mode.BinNormalizer)
			BinNormalizer.binNormalizer(arguments);
		else if (mode == Mode.normalizeGv)
			NormalizedGeneValueFile.normalizeGv(arguments);
		else if (mode == Mode.wig2sig)
			Wig2Sig.wig2sig(arguments);
		else if (mode == Mode.sig2bin)
			Sig2Bin.sig2bin(arguments);
	}
	
	public static void class2go(JSAPResult arguments)
	throws FileNotFoundException, IOException, InterruptedException {
		ucscToUniProtFilename = arguments.getString("ucscToUniProtFilename");
		classToUCSCFilename = arguments.getString("classToUCSCFilename");
		geneAnnotationFilename = arguments.getString("geneAnnotationFilename");
		oboFilename = arguments.getString("oboFilename");
		depthFilename = arguments.getString("depthFilename");
		rCommandFilename = arguments.getString("rCommandFilename");
		outputFilename = arguments.getString("outputFilename");
		// The value of the ucscToUniProtFilename option fills Analyzer's first parameter, the file
		// that is read as the known-gene table.
		Analyzer analyzer = new Analyzer(ucscToUniProtFilename,classToUCSCFilename,geneAnnotationFilename,oboFilename,depthFilename,rCommandFilename,outputFilename);
		analyzer.analyze();
	}
	
	public static void wig2Bin(JSAPResult arguments)
	throws FileNotFoundException, IOException, InterruptedException {
		wigFilename = arguments.getString("wigFilename");
		binSize = arguments.getInt("binSize");
		binFilename = arguments.getString("binFilename");
		delimiter = arguments.getString("delimiter");
		
		System.out.println("Human GO Analysis");
		System.out.println("mode\t" + mode.toString());
		System.out.println("wigFilename\t" + wigFilename);
		System.out.println("binSize\t" + binSize);
		System.out.println("binFilename\t" + binFilename);
		// The quotes make a space or tab delimiter visible in the log.
		System.out.println("delimiter\t'" + delimiter + "'");
		
		Wig2Bin.wig2bins(wigFilename, binSize, binFilename, delimiter);
	}
	
	public static void bin2geneValue(JSAPResult arguments)
	throws FileNotFoundException, IOException, InterruptedException, Exception {
		binFilename = arguments.getString("binFilename");
		knownGeneFilename = arguments.getString("knownGeneFilename");
		binSize = arguments.getInt("binSize");
		geneValueFilename = arguments.getString("geneValueFilename");
		delimiter = arguments.getString("delimiter");
		
		System.out.println("Human GO Analysis");
		System.out.println("mode\t" + mode.toString());
		System.out.println("binFilename\t" + binFilename);
		System.out.println("knownGeneFilename\t" + knownGeneFilename);
		System.out.println("binSize\t" + binSize);
		System.out.println("geneValueFilename\t" + geneValueFilename);
		System.out.println("delimiter\t" + delimiter);
		
		// Built from the bin file, gene table and bin size, then written out using the chosen
		// delimiter.
		Bin2Gv bin2geneValue = new Bin2Gv(binFilename, knownGeneFilename, binSize);
		bin2geneValue.writeToFile(geneValueFilename, delimiter);
	}
}
