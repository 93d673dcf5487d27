/*
 * Walks every class list of class2uniprot and uses the iterator's remove to drop each UniProt id
 * that is not a key of uniprot2go. A class whose ids all go keeps an empty list.
 */
package gardevel;

import gardevel.converters.Class2UniProt;
import gardevel.converters.UniProt2GO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassPruner {
	public static void prune(Class2UniProt class2uniprot, UniProt2GO uniprot2go) {
		for (Map.Entry<String, List<String>> classEntry : class2uniprot.entrySet()) {
			Iterator<String> iter = classEntry.getValue().iterator();
			while (iter.hasNext()) {
				String uniprot = iter.next();
				if (!uniprot2go.containsKey(uniprot))
					iter.remove();
			}
		}
	}
}
