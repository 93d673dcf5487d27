/*
 * For each class, builds a table from GO term to the four numbers of a hypergeometric test. These
 * are the class's gene count, its hits for the term, the gene count over all classes, and the
 * term's hits over all classes. The constructor first sums per-term counts across every class,
 * then sums the list sizes in class2uniprot. Finally it fills one TreeMap per class, keyed by the
 * GOTerm that OboFile returns for each id.
 */
package gardevel;

import gardevel.converters.Class2GO;
import gardevel.converters.Class2UniProt;
import gardevel.files.OboFile;
import gardevel.files.OboFile.GOTerm;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Two maps:
 * 1] Class --> GO Terms
 * 2] GO Terms --> 2 numbers F(class) and F(genome)
 *
 */

public class CountCollector extends TreeMap<String, Map<GOTerm,CountCollector.CountSet>> {
	public class CountSet {
		/**
		 * Sample means one class and population means all classes together; successes are counts
		 * for one GO term.
		 */
		int sampleSize, sampleSuccesses, populationSize, populationSuccesses;
		public CountSet(int sampleSize, int sampleSuccesses, int populationSize, int populationSuccesses) {
			this.sampleSize = sampleSize;
			this.sampleSuccesses = sampleSuccesses;
			this.populationSize = populationSize;
			this.populationSuccesses = populationSuccesses;
		}
	}
	public CountCollector(Class2UniProt class2uniprot, Class2GO class2go, OboFile go)
			throws IOException {
		// pre-compute F(genome)
		Map<String, Integer> totalGOCounts = new TreeMap<String, Integer>();
		for (Map.Entry<String, Map<String, Integer>> classEntry : class2go.entrySet()) {
			for (Map.Entry<String, Integer> goIdEntry : classEntry.getValue().entrySet()) {
				String goId = goIdEntry.getKey();
				Integer count = goIdEntry.getValue();
				// Example: class A has term X with 2 and class B has X with 3, so totalGOCounts
				// ends with X mapped to 5.
				Integer existingCount = totalGOCounts.get(goId);
				if (existingCount == null)
					existingCount = 0;
				existingCount += count;
				totalGOCounts.put(goId, existingCount);
			}
		}
		// determine population size
		int populationSize = 0;
		// A gene listed in two classes is counted once for each class here.
		for (List<String> classIds : class2uniprot.values())
			populationSize += classIds.size();
		for (Map.Entry<String, Map<String, Integer>> classEntry : class2go.entrySet()) {
			String className = classEntry.getKey();
			Map<GOTerm, CountSet> classSignificance = new TreeMap<GOTerm, CountSet>();
			put(className, classSignificance);
			// Each class key of class2go needs a list in class2uniprot for this size to be read.
			int sampleSize = class2uniprot.get(className).size();
			for (Map.Entry<String, Integer> goIdEntry : classEntry.getValue().entrySet()) {
				String goId = goIdEntry.getKey();
				int sampleSuccesses = goIdEntry.getValue();
				// Never null here, since the first loop added every goId this loop visits.
				Integer populationSuccesses = totalGOCounts.get(goId);
				GOTerm goTerm = go.get(goId);
				classSignificance.put(goTerm, new CountSet(sampleSize, sampleSuccesses, populationSize, populationSuccesses));
			}
		}
	}
}
