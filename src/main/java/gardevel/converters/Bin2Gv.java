package gardevel.converters;

import gardevel.files.KnownGeneFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import utilities.Files;

/**
 * Maps each known gene to the sum of the bin values that fall inside its transcript. Entries
 * iterate in the map's key order, not the order of the gene file.
 */
public class Bin2Gv extends TreeMap<KnownGeneFile.KnownGene, Double>
{
    public 
	Bin2Gv(String binFilename, String knownGeneFilename, int binSize)
	throws
	FileNotFoundException,
	IOException
    {
	List<Double> bins = new ArrayList<>();
	// The bin file must hold one number per line; any other line throws NumberFormatException.
	try(Scanner binFile = new Scanner(new File(binFilename))) {
	    while(binFile.hasNextLine()) {
		double value = Double.parseDouble(binFile.nextLine());
		bins.add(value);
	    }
	}

	//Convert
	convert(bins, knownGeneFilename, binSize);
    }

    public
	Bin2Gv(List<Double> bins, String knownGeneFilename, int binSize)
	throws
	FileNotFoundException,
	IOException
    {
	//Convert
	convert(bins, knownGeneFilename, binSize);
    }

    protected final void
	convert(List<Double> bins, String knownGeneFilename, int binSize) 
	throws
	FileNotFoundException,
	IOException
    {
	//Open known gene file
	KnownGeneFile knownGeneFile = new KnownGeneFile(knownGeneFilename);

	long currentPosition = 0;
	double currentValue = 0;
	KnownGeneFile.KnownGene gene = knownGeneFile.next();
	// The gene file must hold at least one gene; coordinates are parsed as int and then widened to
	// long.
	long geneStart = Integer.parseInt(gene.txStart);
	long geneEnd = Integer.parseInt(gene.txEnd);

        //Iterate over bins
	binLoop:
	for(int i = 0; i < bins.size(); ++i) {
	    
	    //Current value
	    double binValue = bins.get(i);
	    
	    //Is the current value on a gene
	    if(currentPosition > geneStart && currentPosition < geneEnd) {
		// A bin counts only when its start lies strictly between txStart and txEnd. With binSize
		// 100 and a gene from 150 to 420, the bins starting at 200, 300 and 400 are summed.
		currentValue += binValue;
	    }
	    
	    //Next position
	    currentPosition += binSize;

	    //Have reached the end of a gene, and of any gene that ends before the next bin
	    while(currentPosition > geneEnd) {
		
		//Place in map
		put(gene, currentValue);
		
		//Any genes left
		if(knownGeneFile.hasNext()) {
		    // The position never moves back, so genes are expected in ascending order. Bins left
		    // over after the last gene are ignored.
		    gene = knownGeneFile.next();
		    geneStart = Integer.parseInt(gene.txStart);
		    geneEnd = Integer.parseInt(gene.txEnd);
		    currentValue = 0.0;
		}
		else
		    break binLoop;
	    }
	}

	//The gene open when the bins end
	put(gene, currentValue);
	
	//Close file
	knownGeneFile.close();
    }

    public void
	writeToFile(String filename, String delimiter)
	throws
	FileNotFoundException,
	IOException
    {
	//Open file for writing
	PrintWriter outputFile = Files.getWriter(filename);
	
	//For each gene
	for( Map.Entry<KnownGeneFile.KnownGene,Double> gene : entrySet() ) {
	    
	    //Write to file
	    outputFile.println(gene.getKey().getStringID() + delimiter + gene.getValue());
	}
	
	//Close output file
	outputFile.close();
    }
}
