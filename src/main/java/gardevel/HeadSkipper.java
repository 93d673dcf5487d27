/*
 * Concatenates into one output file the files that Files.getFilenames returns for the working
 * directory and the pattern, dropping the first linesToSkip lines of each. run opens the shared
 * writer, appends each input in the returned order and then closes the writer. appendToOutputFile
 * relies on that writer being open.
 */
package gardevel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

import utilities.Files;

public class HeadSkipper {
	String fileRegularExpression, outputFilename;
	int linesToSkip;
	PrintWriter outputFile;
	
	public HeadSkipper(String fileRegularExpression, int linesToSkip, String outputFilename) {
		this.fileRegularExpression = fileRegularExpression;
		this.linesToSkip = linesToSkip;
		this.outputFilename = outputFilename;
	}
	
	public void run()
		throws IOException {
		String[] inputFilenames = Files.getFilenames(System.getProperty("user.dir"), fileRegularExpression);
		outputFile = new PrintWriter(new BufferedWriter(new FileWriter(outputFilename)));
		for (String inputFilename : inputFilenames)
			appendToOutputFile(inputFilename);
		outputFile.close();
	}
	
	private void appendToOutputFile(String inputFilename)
	throws FileNotFoundException {
		Scanner inputFile = new Scanner(new File(inputFilename));
		for (int i = 0; i < linesToSkip; i++) {
			// A file shorter than linesToSkip adds nothing instead of failing.
			if (!inputFile.hasNextLine())
				break;
			inputFile.nextLine();
		}
		while (inputFile.hasNextLine()) {
			outputFile.println(inputFile.nextLine());
		}
		inputFile.close();
	}
}
