package gardevel.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

import utilities.Files;

/**
 * One value per bin, in bin order.
 */
public class BinFile extends ArrayList<Double>
{
	/** The sum of the values read from the file; values added later do not count. */
	public double totalWeight;

	public BinFile()
	{
	}

	/**
	 * Numbers may be separated by commas, white space or line breaks, so both "0.0,45.0,145.0,"
	 * and one number a line read the same.
	 */
	public BinFile(String filename) throws FileNotFoundException
	{
		Scanner file = new Scanner(new File(filename)).useDelimiter("[,\\s]+");
		while (file.hasNext())
		{
			double value = Double.parseDouble(file.next());
			add(value);
			totalWeight += value;
		}
		file.close();
	}

	public double[] toPrimitiveArray()
	{
		double[] values = new double[size()];
		for (int i = 0; i < size(); i++)
			values[i] = get(i);
		return values;
	}

	/**
	 * Writes one value a line.
	 */
	public void writeToDisk(String filename) throws IOException
	{
		PrintWriter file = Files.getWriter(filename);
		for (Double value : this)
			file.println(value);
		file.close();
	}
}
