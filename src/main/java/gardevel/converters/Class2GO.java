package gardevel.converters;

import gardevel.files.GeneAssociationFile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * For each class, counts how often each GO id is annotated across that class's UniProt ids. A
 * UniProt id listed twice counts twice.
 */
public class Class2GO extends TreeMap<String, Map<String, Integer>>
{
    public
	Class2GO(Class2UniProt class2uniprot, UniProt2GO uniprot2go)
    {
	//For each entry in class2uniprot
	Iterator<Map.Entry<String, List<String>>> classEntries = class2uniprot.entrySet().iterator();
	while(classEntries.hasNext()) {

	    //Class label
	    Map.Entry<String, List<String>> classEntry = classEntries.next();
	    String className = classEntry.getKey();
	    List<String> uniprotIds = classEntry.getValue();

	    Map<String, Integer> goIdCounts = new TreeMap<>();
	    // Every class gets an entry, so a class with no annotated ids keeps an empty count map.
	    put(className, goIdCounts);

	    //For each uniprot id
	    for(String uniprotId : uniprotIds) {

		//Get goIds from uniprot2go
		List<GeneAssociationFile.GeneAssociation> goAnnotations = uniprot2go.get(uniprotId);

		//Any annotations available
		if(goAnnotations == null)
		    continue;

		//Increase count
		for(GeneAssociationFile.GeneAssociation goAnnotation : goAnnotations) {

		    //Goterm
		    String goId = goAnnotation.goId;
		    
		    //Get current value
		    Integer count = goIdCounts.get(goId);
		    // The first time a GO id is seen, its count starts from zero.
		    if(count == null)
			count = 0;
		    count++;

		    //Place in map
		    goIdCounts.put(goId, count);
		}
	    }
	}
    }
}
