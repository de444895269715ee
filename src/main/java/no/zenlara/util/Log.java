/*
 * Writes lines and stack traces to a file through a PrintWriter with no auto-flush, so output
 * stays buffered until flush() or close(); constructors without append set to true truncate an
 * existing file.
 */
package no.zenlara.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Log {

    PrintWriter log;

    public Log() throws IOException {
	// A relative name, so log.txt is created in the working directory.
	this.log = new PrintWriter(new FileWriter("log.txt"));
    }

    public Log(String filename) throws IOException {
	this.log = new PrintWriter(new FileWriter(filename));
    }

    public Log(String filename, boolean append) throws IOException {
	this.log = new PrintWriter(new FileWriter(filename, append));
    }

    public void log(Object o) {
	log(o.toString());
    }

    public void log(String line) {
	log.println(line);
    }

    public void log(Throwable t) {
	t.printStackTrace(log);
    }

    public void log(String line, Throwable t) {
	log(line);
	log(t);
    }

    public void close() {
	log.close();
    }

    public void flush() {
	log.flush();
    }

}
