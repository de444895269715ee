/*
 * Writes packet log entries as text to a file named after the logger. Each entry is built in
 * memory by logToBuffer (time, optional message, packet body, optional exception) and then printed
 * and flushed in one call while holding the instance lock. A packet body is decoded as an FTree;
 * if that fails it is read again as plain text lines. started and stopped write marker lines, and
 * stopped also closes the file.
 */
package no.zenlara.net;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintStream;

import no.zenlara.ftree.FTreeInputStream;
import no.zenlara.ftree.IFTree;
import no.zenlara.util.FDebug;

/**
   TextualPacketLogger implements packetlogging to a textual log file.
*/
class TextualPacketLogger extends AbstractPacketLogger {
    private final PrintStream stream;
    private final BufferedOutputStream buffer;

    public TextualPacketLogger (String name) throws Exception {
	super(name);
	// Autoflush is off because log flushes after each whole entry; the raw buffer is kept so
	// stopped can flush it before closing.
	this.stream=new PrintStream(buffer=new BufferedOutputStream(new FileOutputStream(name)),false);
    }

    /**
       Add packet data to buffer
    */
    protected static void packetData (StringBuffer b,IPacket packet) {
	// If FTree decoding throws anything, the fallback calls getInputStream again, appends the
	// error with its stack trace, and echoes the entry to FDebug as well.
	try {
	    b.append(packet.toString());
	    b.append("\n");
	    IFTree f=new FTreeInputStream(packet.getInputStream()).readFTree();
	    b.append(f.toString());
	} catch (Throwable e) {
	    b.append("Could not extract ftree from ");b.append(String.valueOf(packet));
	    b.append(" got exception ");b.append(FDebug.stackTrace(e));
	    b.append(", displaying it as a string:\n \"");
                try { 
		    LineNumberReader reader=new LineNumberReader(new InputStreamReader(packet.getInputStream()));
		    // Reading stops as soon as ready reports false, not only at end of stream.
		    while(reader.ready()) {
			b.append(reader.readLine());
			b.append("\n");
		    }
		    b.append("\"");
		    FDebug.println(b);
		} catch (IOException ee) {
		    b.append("### ");b.append("COULD NOT READ STRING: ");b.append(String.valueOf(ee));
		    FDebug.println(b);
		}
	}
    }

    /**
       Adds an exceptions data to a stringbuffer
    */
    protected static void exceptionData (StringBuffer b,Exception e) {
	b.append(FDebug.stackTrace(e));
    }

    public synchronized void log (String string,IPacket packet) {log(string,packet,null);}    

    public synchronized void log (IPacket packet) {log(null,packet,null);}

    public synchronized void log (IPacket packet,Exception e) {log(null,packet,e);}

    /**
       Creates the entire log entry in memory before printing it to logstream.
    */
    public static void logToBuffer (StringBuffer b,String string,IPacket packet,Exception e) {
	// Any failure while composing is appended to the same buffer, so a partial entry is still
	// written.
	try {
	    timeData(b);b.append(" ");
	    if((string!=null)) {b.append("Message: ");b.append(string);b.append("\n");}
	    // A null packet is written as "<no packet>" rather than skipped.
	    if((packet!=null)) {packetData(b,packet);} else {b.append("<no packet>");}
	    if(e!=null) {b.append("\nException: ");exceptionData(b,e);}
	} catch (Throwable t) {b.append("Error occurred while logging: "+FDebug.stackTrace(t));}
    }

    /**
       Logs to buffer then prints buffer into stream
     */
    public synchronized void log (String string,IPacket packet,Exception e) {
	// If printing fails, the error is written to the log stream, and if that also fails, to
	// System.err.
	try {
	    StringBuffer b=new StringBuffer();
	    logToBuffer(b,string,packet,e);
	    b.append("\n\n");
	    stream.print(b.toString());stream.flush();
	} catch (Throwable t) {
	    try {stream.println("Error occurred while logging: "+FDebug.stackTrace(t));}
	    catch (Throwable ee) {System.err.println("Error occurred while logging: "+FDebug.stackTrace(t));}
	}
    }

    /**
     * Errors here and in stopped are swallowed so starting or stopping never throws.
     */
    public void started () {
	try {
	    StringBuffer b=new StringBuffer("Log ");
	    b.append(getName());b.append(" started @ ");timeData(b);b.append("\n");
	    stream.println(b.toString());stream.flush();
	} catch (Throwable e) {}
    }

    public void stopped () {
	try {
	    StringBuffer b=new StringBuffer("Log ");
	    b.append(getName());b.append(" stopped @ ");timeData(b);b.append("\n");
	    stream.println(b.toString());
	    buffer.flush();stream.close();
	} catch (Throwable e) {}
    }
}
