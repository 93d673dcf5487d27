package gardevel.converters;

import com.martiansoftware.jsap.JSAPResult;

import gardevel.files.GeneValueFile;
import gardevel.files.KnownGeneFile;

import java.io.FileNotFoundException;
import java.io.IOException;

import dalbevia.SortedWigFile;
import dalbevia.WigFile;
import dalbevia.WigValue;

/**
 * Sums wig values per known gene. Wig positions and genes are both expected in ascending order.
 */
public class Wig2Gv
{
    public static void
	main(String[] args)
	throws
	Exception
    {
	//Filenames
	String wigFilename = "wig/test.wig";
	String knownGeneFilename = "knownGene/knownGene.txt";
	String geneValueFilename = "gv/test.gv";

	//Gene values
	new Wig2Gv(wigFilename, knownGeneFilename, geneValueFilename);
    }

    public static void
	wig2gv(JSAPResult arguments)
	throws
	FileNotFoundException,
	IOException,
	InterruptedException,
	Exception
    {
	String wigFilename = arguments.getString("wigFilename");
	String knownGeneFilename = arguments.getString("knownGeneFilename");
	String geneValueFilename = arguments.getString("geneValueFilename");
	
	System.out.println("Human GO Analysis");
        System.out.println("mode\t" + "wig2gv");
	System.out.println("wigFilename\t" + wigFilename);
        System.out.println("knownGeneFilename\t" + knownGeneFilename);
	System.out.println("geneValueFilename\t" + geneValueFilename);
	
	new Wig2Gv(wigFilename, knownGeneFilename, geneValueFilename);
    }

    public
	Wig2Gv(String wigFilename, String knownGeneFilename, String geneValueFilename)
	throws
	FileNotFoundException,
	IOException
    {
	this(new SortedWigFile(wigFilename), new KnownGeneFile(knownGeneFilename), geneValueFilename);
    }

    public
	Wig2Gv(WigFile wigFile, KnownGeneFile genes, String geneValueFilename)
	throws
	FileNotFoundException,
	IOException
    {
	//Object containing a single entry for each gene
	GeneValueFile geneValueFile = new GeneValueFile();
	
	//First gene
	KnownGeneFile.KnownGene gene = genes.next();
	// The gene file must hold at least one gene before the loop starts.
	int geneStart = Integer.parseInt(gene.txStart);
	int geneEnd = Integer.parseInt(gene.txEnd);
	double value = 0;

	//Values on a gene
	while(wigFile.hasNext()) {
	    
	    //Go to wig values on gene
	    WigValue wigValue = wigFile.next();
	    
	    //If wig value lies within the current gene
	    if(wigValue.getPosition() >= geneStart && wigValue.getPosition() <= geneEnd) {
		
		//Sum wigValue
		value += wigValue.getValue();
	    }
	    
	    //If wig value is later than current gene
	    while(wigValue.getPosition() >= geneEnd && genes.hasNext()) {
		
		//Store sum of values together with gene
		geneValueFile.add(gene, value);
		
		//Get next gene
		gene = genes.next();
		// The wig value that closes a gene is added to the gene loaded here when it lies on it.
		// Genes it has already passed are stored with 0.
		geneStart = Integer.parseInt(gene.txStart);
		geneEnd = Integer.parseInt(gene.txEnd);
		
		//Reset value
		value = 0;
		if(wigValue.getPosition() >= geneStart && wigValue.getPosition() <= geneEnd)
		    value += wigValue.getValue();
	    }
	}
	
	//Store the last gene
	geneValueFile.add(gene, value);
	wigFile.close();
	genes.close();

	//Save gene value file to disk
	geneValueFile.writeToDisk(geneValueFilename);
    }
}
