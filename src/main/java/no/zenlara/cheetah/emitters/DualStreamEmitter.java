/*
 * Gives an emitter a second output file next to the inherited one. The first stream is the base
 * class's single stream under other names; the second is a PrintWriter over a FileWriter obtained
 * from openFile.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

abstract class DualStreamEmitter extends SingleStreamEmitter implements IEmitter {
    
    //~ Instance fields ========================
    
    private PrintWriter second;
    private FileWriter secondOutputFile;
    
    //~ Constructors =========================================================
    
    DualStreamEmitter(File dir) {
        super(dir);
        
    }

    //~ Methods ================================================================
    
    protected void openFirst(String name) {
        open(name);
    }

    protected void openSecond(String name) {
        // Each call replaces both fields, so one emitter can write many files in turn, as long as
        // each one is closed with closeSecond before the next open.
        secondOutputFile = openFile(name);
        second = new PrintWriter(secondOutputFile);
    }

    protected void closeFirst() {
        close();
    }

    /**
     * Closes the underlying FileWriter and rethrows any IOException unchecked. Calling this before openSecond
     * throws NullPointerException.
     */
    protected void closeSecond() {      
        try {
            secondOutputFile.close();
        } catch(IOException e) {
            throw new RuntimeException("Could not close second output file", e);
        }
    }

    protected PrintWriter first() {
        return out();
    }
    
    protected PrintWriter second() {
        return second;
    }

}
