package gardevel.converters;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Maps each cluster, as weka2class writes it (such as "2.0"), to its UCSC ids in file order.
 */
public class Class2UCSC extends TreeMap<String, List<String>>
{
    public
	Class2UCSC(String filename)
	throws
	FileNotFoundException
    {
	//Open class file
	Scanner classFile = new Scanner(new File(filename));

	//For each "UCSC id,cluster" line
	while(classFile.hasNextLine()) {
	    String[] split = classFile.nextLine().split(",");

	    //Add the id to its cluster
	    computeIfAbsent(split[1], cluster -> new ArrayList<>()).add(split[0]);
	}

	//Close file
	classFile.close();
    }
}
