package no.zenlara.ftree;

import java.io.IOException;

/**
 *
 * The IncompleteFTreeStringException is thrown when an FTree string
 * that was read turned out to be shorter than announced.
 *
 */

public class IncompleteFTreeStringException extends IOException {

    private final int    wantedLength;
    private final String actual;

    public IncompleteFTreeStringException(int wantedLength, String actual) {

        // actual must not be null, since its length goes into the message. For example, wanted 10
        // and "abc" gives "Wanted length 10, got string abc with length 3".
        this("Incomplete string!  Wanted length " + wantedLength + ", got string " + actual + " with length " + actual.length(), wantedLength, actual);

    }

    public IncompleteFTreeStringException(String message, int wantedLength, String actual) {

        super(message);

        this.wantedLength = wantedLength;
        this.actual       = actual;

    }

    /**
     * Length that was announced before the string was read.
     */
    public int getWantedLength() {

        return wantedLength;

    }

    /**
     * The shorter string that was actually read.
     */
    public String getActualString() {

        return actual;

    }

}
