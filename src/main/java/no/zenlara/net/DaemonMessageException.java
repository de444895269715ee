package no.zenlara.net;

import no.zenlara.ftree.IFTree;

/**
 * THis exception may hold a given ftree.
 */
public class DaemonMessageException extends Exception {

    /**
     * Get the offending ftree.
     */
    public IFTree getFTree() {
        // Null when the exception was built from a message alone.
        return ftree;
    }

    private final IFTree ftree;

    /**
     * Create a new daemon message exception.
     *
     * @param message Error message
     */
    public DaemonMessageException( String message ) {
        // No tree is attached.
        this( null, message );
    }

    /**
     * Create a new daemon message exception.
     */
    public DaemonMessageException( IFTree ftree, String message ) {
        super( message );
        this.ftree = ftree;
    }
}
