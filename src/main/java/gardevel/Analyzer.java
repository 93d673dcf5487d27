/*
 * Runs the class-to-GO enrichment pipeline. It loads the gene table and maps each class to UCSC
 * and then UniProt ids. It then loads GO annotations, counts GO terms per class and passes the
 * counts to a generated R script. The constructor only stores the seven file names, and all
 * reading happens in analyze. Each step there is built from the objects made before it, so the
 * order matters.
 */
package gardevel;

import gardevel.converters.Class2GO;
import gardevel.converters.Class2UCSC;
import gardevel.converters.Class2UniProt;
import gardevel.converters.UniProt2GO;
import gardevel.files.GeneAssociationFile;
import gardevel.files.KnownGeneFile;
import gardevel.files.OboFile;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Analyzer {
	String knownGeneFilename, classToUCSCFilename, geneAnnotationFilename, oboFilename, depthFilename, rCommandFilename, outputFilename;
	
	public Analyzer(String knownGeneFilename, String classToUCSCFilename, String geneAnnotationFilename, String oboFilename, String depthFilename, String rCommandFilename, String outputFilename) {
		this.knownGeneFilename = knownGeneFilename;
		this.classToUCSCFilename = classToUCSCFilename;
		this.geneAnnotationFilename = geneAnnotationFilename;
		this.oboFilename = oboFilename;
		this.depthFilename = depthFilename;
		this.rCommandFilename = rCommandFilename;
		this.outputFilename = outputFilename;
	}
	
	
	public void analyze()
		throws FileNotFoundException, IOException, InterruptedException {
		KnownGeneFile genes = new KnownGeneFile(knownGeneFilename);
		// The gene map has to be filled before Class2UniProt is built from this object.
		genes.populateMap();
		Class2UCSC class2ucsc = new Class2UCSC(classToUCSCFilename);
		Class2UniProt class2uniprot = new Class2UniProt(genes,class2ucsc);
		GeneAssociationFile geneAnnotationFile = new GeneAssociationFile(geneAnnotationFilename);
		UniProt2GO uniprot2go = new UniProt2GO(geneAnnotationFile);
		Class2GO class2go = new Class2GO(class2uniprot,uniprot2go);
		// Shrinks the class lists in place, so it must run before CountCollector, which takes its
		// sample and population sizes from those lists.
		ClassPruner.prune(class2uniprot,uniprot2go);
		OboFile go = new OboFile(oboFilename,depthFilename);
		CountCollector counter = new CountCollector(class2uniprot,class2go,go);
		new RScriptGenerator(counter,rCommandFilename,outputFilename);
	}

}
