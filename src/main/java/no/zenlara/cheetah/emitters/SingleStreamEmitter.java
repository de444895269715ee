/*
 * Gives each emitter one PrintWriter, either over a file in dir opened by open or openAppend, or
 * over System.out with the no-argument constructor. Subclasses must call open or openAppend before
 * using out() on the file path, and close ends the file they opened. An open failure is reported
 * on stderr and rethrown unchecked, and a close failure is also rethrown unchecked.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

abstract class SingleStreamEmitter extends Emitter implements IEmitter
{
	private PrintWriter out;
	private FileWriter outputFile;
	protected File dir;

	SingleStreamEmitter(File path)
	{
		// Only stores the directory; no stream exists until open or openAppend is called.
		dir = path;
	}

	SingleStreamEmitter()
	{
		out = new PrintWriter(System.out);
	}

	protected void open(String fname)
	{
		outputFile = openFile(fname);
		out = new PrintWriter(outputFile);
	}

	protected void openAppend(String fname) 
	{
		outputFile = openFile(fname, true);
		out = new PrintWriter(outputFile);		
	}
	
	protected void close()
	{
		// A close error, such as a full disk while flushing, is rethrown unchecked.
		try {
			outputFile.close();
		}
		catch (IOException e) {
			throw new RuntimeException("Could not close output file", e);
		}
	}

	protected PrintWriter out()
	{
		return out;
	}

	protected String getAbsoluteFileName(String fname) 
	{
		// Joins the directory and the name with the platform separator, e.g. dir out/py and
		// model.py give out/py/model.py on Unix.
		return dir.getPath() + File.separatorChar + fname;
	}
	
	protected FileWriter openFile(String fname) 
	{
		return openFile(fname, false);
	}
		
	protected FileWriter openFile(String fname, boolean append)
	{
		FileWriter file = null;
		String fileName = getAbsoluteFileName(fname);
		try {
			// append true keeps existing content and writes after it; false truncates the file
			// first.
			file = new FileWriter(fileName, append);
		}
		catch(IOException e) {
			// On failure this reports to stderr and throws an unchecked exception.
			System.err.println("ERROR: Failed to open file " + fileName);
			System.err.println(e);
			throw new RuntimeException("Failed to open file " + fileName, e);
		}
		return file;
	}
}
