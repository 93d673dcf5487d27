package gardevel.converters;

import gardevel.files.GeneAssociationFile;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Groups gene associations by dbObjectId. Each list keeps file order and keeps duplicates.
 */
public class UniProt2GO extends TreeMap<String, List<GeneAssociationFile.GeneAssociation>>
{
    public
	UniProt2GO(GeneAssociationFile geneAssociationFile)
    {
	//For each association
	while(geneAssociationFile.hasNext()) {

	    //Association
	    GeneAssociationFile.GeneAssociation geneAnnotation = geneAssociationFile.next();

	    //UniProt id
	    String uniProt = geneAnnotation.dbObjectId;
	    
	    //Get go values associated with uniprot
	    List<GeneAssociationFile.GeneAssociation> existingAnnotations = get(uniProt);

	    //If goterms not available
	    if(existingAnnotations == null) {
		// The new list is stored before the add below, so that add reaches the map.
		existingAnnotations = new ArrayList<>();
		put(uniProt, existingAnnotations);
	    }

	    //Add annotation
	    existingAnnotations.add(geneAnnotation);
	}
    }
}
