package gardevel.converters;

import gardevel.files.KnownGeneFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps each class name to the UniProt protein ids of its UCSC ids.
 */
public class Class2UniProt extends TreeMap<String, List<String>>
{
    public
	Class2UniProt(KnownGeneFile genes, Class2UCSC class2ucsc)
    {
	//For each class label
	for(Map.Entry<String, List<String>> classEntry : class2ucsc.entrySet()) {

	    //Initialise class map
	    String className = classEntry.getKey();
	    // Empty or missing protein ids are skipped, so the list can be shorter than the UCSC list
	    // or empty.
	    List<String> classList = new ArrayList<>();
	    put(className, classList);

	    //For all ucsc ids
	    for(String ucsc : classEntry.getValue()) {

		//Get UniProt id
		String uniProt = genes.get(ucsc).proteinID;
		
		//Add to class list
		if(uniProt != null && uniProt.length() > 0)
		    classList.add(uniProt);
	    }
	}
    }
}
