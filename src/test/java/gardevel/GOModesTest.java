/*
 * Checks gardevel's clustering and GO enrichment. weka2class must split nine points into their
 * three clusters. A run on a tiny knownGene table, class file, GAF, OBO and depth file must give
 * one R result line for each class and term that share a gene.
 */
package gardevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GOModesTest extends Workspace
{
	@Test
	public void weka2classPutsEachRowInOneOfThreeClusters() throws Exception
	{
		String genes = write("genes.csv", "id,a,b", "g1,1,1", "g2,1.2,0.9", "g3,0.8,1.1", "g4,10,10", "g5,10.5,9.5",
				"g6,9.5,10.2", "g7,20,1", "g8,21,0.5", "g9,19.5,1.5");
		String printed = gardevel("-m", "weka2class", "-a", genes, "-c", path("classes.txt"));
		assertEquals(true, printed.contains("Clustered Instances"));

		List<String> ids = new ArrayList<>(), clusters = new ArrayList<>();
		for (String line : read("classes.txt"))
		{
			ids.add(line.split(",")[0]);
			clusters.add(line.split(",")[1]);
		}
		// Cluster labels are not fixed, so the checks only require that rows keep input order,
		// that each triple shares one label and that the three labels differ.
		assertEquals(Arrays.asList("g1", "g2", "g3", "g4", "g5", "g6", "g7", "g8", "g9"), ids);
		for (int group = 0; group < 9; group += 3)
			assertEquals(Arrays.asList(clusters.get(group), clusters.get(group)), clusters.subList(group + 1, group + 3));
		assertNotEquals(clusters.get(0), clusters.get(3));
		assertNotEquals(clusters.get(0), clusters.get(6));
		assertNotEquals(clusters.get(3), clusters.get(6));
	}

	static String annotation(String protein, String goId)
	{
		// The protein and the GO id land in the second and fifth tab-separated columns, where
		// GeneAssociation reads them.
		return "UniProtKB\t" + protein + "\tS" + protein + "\t\t" + goId + "\tPMID:1\tIDA\t\tP\t\t\tprotein\ttaxon:9606\t20200101\tUniProt";
	}

	@Test
	public void class2goTestsEachClassAndTermInR() throws Exception
	{
		List<String> genes = new ArrayList<>();
		for (int i = 1; i <= 9; i++)
			genes.add(gene("g" + i, i * 100, i * 100 + 50, "P" + i));
		genes.add(gene("g10", 1000, 1050, ""));
		String knownGenes = write("knownGene.txt", genes.toArray(new String[0]));
		String classes = write("classes.txt", "g1,2.0", "g2,2.0", "g3,2.0", "g4,1.0", "g5,1.0", "g6,1.0", "g7,0.0",
				"g8,0.0", "g9,0.0", "g10,0.0");
		// P6 and P9 carry no term, so they leave the counts
		String annotations = write("annotations.gaf", "!gaf-version: 2.2", annotation("P1", "GO:0000001"),
				annotation("P2", "GO:0000001"), annotation("P3", "GO:0000001"), annotation("P4", "GO:0000002"),
				annotation("P5", "GO:0000002"), annotation("P1", "GO:0000002"), annotation("P7", "GO:0000003"),
				annotation("P8", "GO:0000003"));
		// The Typedef stanza must be skipped, and the quotes in the first term name come back
		// escaped in the output.
		String obo = write("go.obo", "format-version: 1.2", "", "[Term]", "id: GO:0000001",
				"name: mitochondrion \"inheritance\"", "namespace: biological_process", "", "[Term]", "id: GO:0000002",
				"name: binding", "namespace: molecular_function", "", "[Term]", "id: GO:0000003", "name: membrane",
				"namespace: cellular_component", "", "[Typedef]", "id: part_of", "name: part of");
		String depths = write("depths.txt", "GO:0000001\t3", "GO:0000002\t2", "GO:0000003\t4");

		gardevel("-u", knownGenes, "-c", classes, "-g", annotations, "-b", obo, "-d", depths,
				"-r", path("class2go.r"), "-o", path("class2go.out"));

		// Each line holds the class, GO id, depth and p-value, then the class's annotated genes,
		// those of them with the term, the seven annotated genes overall and the term's total. The
		// p-values are hypergeometric upper tails: 1/35 for class 2.0 drawing all three GO:0000001
		// genes out of seven, and 3/21 for class 1.0.
		assertEquals(Arrays.asList(
				"[1] \"0.0 GO:0000003 4 0.0476190476190476 2 2 7 2 membrane cellular_component\"",
				"[1] \"1.0 GO:0000002 2 0.142857142857143 2 2 7 3 binding molecular_function\"",
				"[1] \"2.0 GO:0000001 3 0.0285714285714285 3 3 7 3 mitochondrion \\\"inheritance\\\" biological_process\"",
				"[1] \"2.0 GO:0000002 2 0.885714285714286 3 1 7 3 binding molecular_function\""),
				read("class2go.out"));
	}
}
