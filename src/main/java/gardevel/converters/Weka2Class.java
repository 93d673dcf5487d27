/*
 * Clusters a Weka-readable dataset into three groups and writes each row's identifier next to its
 * cluster number. The first attribute is dropped only inside the clusterer, so the loaded data
 * keeps it for the output lines. The model is built and then evaluated on the same data, so the
 * assignment array lines up with the row order. main runs this on fixed test filenames; weka2class
 * reads the names from parsed options.
 */
package gardevel.converters;

import com.martiansoftware.jsap.JSAPResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import utilities.Files;

import weka.clusterers.ClusterEvaluation;
import weka.clusterers.FilteredClusterer;
import weka.clusterers.SimpleKMeans;
import weka.core.Instances;
import weka.core.converters.ConverterUtils;
import weka.filters.unsupervised.attribute.Remove;

public class Weka2Class
{
    public static void
	main(String[] args)
	throws
	Exception
    {
        //Filenames
        String wekaFilename = "test.csv";
        String classFilename = "test.classes";
	String delimiter = ",";
	
	new Weka2Class(wekaFilename, classFilename, delimiter);
    }

    public static void
	weka2class(JSAPResult arguments)
	throws
	FileNotFoundException,
	IOException,
	InterruptedException,
	Exception
    {
	//Filenames
	String wekaFilename = arguments.getString("wekaFilename");
	// The option named classToUCSCFilename becomes the output file that the constructor calls
	// classFilename.
	String classToUCSCFilename = arguments.getString("classToUCSCFilename");
	String delimiter = arguments.getString("delimiter");
	
	System.out.println("Human GO Analysis");
        System.out.println("mode\t" + "weka2class");
	System.out.println("wekaFilename\t" + wekaFilename);
	System.out.println("classToUCSCFilename\t" + classToUCSCFilename);
	System.out.println("delimiter\t" + delimiter);
	
	new Weka2Class(wekaFilename, classToUCSCFilename, delimiter);
    }

    public
	Weka2Class(String wekaFilename, String classFilename, String delimiter)
	throws
	Exception
    {
        //Read in data
        ConverterUtils.DataSource source = new ConverterUtils.DataSource(wekaFilename);

        //Dataset
        Instances data = source.getDataSet();

        //Ignore first attribute which has UCSC id - unique identifier
        Remove rm = new Remove();
        // Weka's Remove takes 1-based indices, so "1" drops the first column.
        rm.setAttributeIndices("1");

	//Number of clusters
	String[] options = { "-N", "3" };

	//Simple K-means
	SimpleKMeans clusterer = new SimpleKMeans();
	// "-N 3" asks for three clusters; other k-means settings keep their defaults.
	clusterer.setOptions(options);

	//Filtered clusterer
        FilteredClusterer fc = new FilteredClusterer();
        fc.setFilter(rm);
        fc.setClusterer(clusterer);

        //Build clusterer
        fc.buildClusterer(data);

        //Evaluate clusters
        ClusterEvaluation eval = new ClusterEvaluation();
        eval.setClusterer(fc);
        // Evaluating on the training data gives one assignment per row, with assignments[i]
        // belonging to data.instance(i).
        eval.evaluateClusterer(data);

        //Print the result to standard out
        double[] assignments = eval.getClusterAssignments();
        System.out.println(eval.clusterResultsToString());

	//Class to UCSC
	PrintWriter classFile = Files.getWriter(classFilename);
        for (int i = 0; i < assignments.length; ++i) {
	    // toString(0) is 0-based and so prints the first attribute, the one the filter removed.
	    // Assignments are doubles, so a row reads like "uc001abc,2.0" with a comma delimiter.
	    classFile.println(data.instance(i).toString(0) + delimiter + assignments[i]);
        }
	classFile.close();
    }
}
