package no.zenlara.ftree;

import java.io.IOException;

/**
 *
 * A sender of FTree trees to a peer receiver.
 *
 */

public interface IFTreeSender {

    /**
     * Whether this sender writes the C++ compatible form.
     */
    public boolean isCPPCompatible();

    /**
     * Sends the FTree to the peer receiver
     *
     */

    public void sendFTree(IFTree tree) throws IOException;

    /**
     * Opens the sender
     *
     */

    public void open() throws IOException;

    /**
     * Is the sender opened and ready for send
     *
     */

    public boolean isOpen();

    /**
     * Companion of isOpen; the dummy transfer object returns true for both.
     */
    public boolean isOpened();

    /**
     * Closes the sender
     *
     */

    public void close() throws IOException;

    /**
     * Is the sender closed and unable to send
     *
     */

    public boolean isClosed();

}
