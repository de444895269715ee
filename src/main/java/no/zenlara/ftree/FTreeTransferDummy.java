package no.zenlara.ftree;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * This is a dummy class used for internal needs, implementing both IFTreeSender
 * and IFTreeReceiver
 *
 */

class FTreeTransferDummy implements IFTreeSender, IFTreeReceiver {

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public boolean isHashing() {

        // Always false; setHashing is ignored, so no setting changes this.
        return false;

    }

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public void setHashing(boolean hash) {

        // intentionally empty

    }

    /**
     * Fixed at construction and reported by isCPPCompatible for both the sender and receiver role.
     */
    private boolean cpp = false;
    /**
     * When true, sendFTree drops every tree instead of passing it to the listeners.
     */
    private boolean consume = false;

    /**
     * Create a dummy object. The default behaviour is not to claim to
     * be CPP compatible and arriving trees get forwarded.
     */

    public FTreeTransferDummy() {

        this(false, false);

    }

    /**
     * Create a dummy object. Arriving trees will be forwarded.
     *
     * @param cpp claim to be compatible with the CPP library
     *
     */

    public FTreeTransferDummy(boolean cpp) {

        this(cpp, false);

    }

    /**
     * Create a dummy object.
     *
     * @param cpp claim to be compatible with the CPP library
     *
     * @param consume consume arriving trees or forward them
     *
     */


    public FTreeTransferDummy(boolean cpp, boolean consume) {

        this.cpp = cpp;
        this.consume = consume;

    }

    /**
     * Dummy implementation of IFTreeReceiver also implemented by
     * IFTreeSender
     */

    public boolean isCPPCompatible() {

        return cpp;

    }

    /**
     * Dummy implementation of IFTreeSender. Unless consuming, the tree
     * is handed directly to the registered listeners.
     */

    public void sendFTree(IFTree tree) throws IOException {

        // A consuming dummy discards the tree: no listener is called and nothing is thrown.
        if (! consume) {

            // Listeners are called at once on the caller's thread, in the order they were added,
            // each with a new event that has this dummy as source. With no listeners the tree is
            // simply dropped.
            Enumeration e = listeners.elements();

            while (e.hasMoreElements())
                ((IFTreeReceiverListener) e.nextElement()).ftreeReceived(new FTreeReceiverEvent(this, tree));

        }

    }

    public void open() throws IOException {

        // intentionally empty

    }

    /**
     * Always true; there is no connection to open.
     */
    public boolean isOpen() {

        return true;

    }

    public boolean isOpened() {

        return true;

    }

    public void close() throws IOException {

        // intentionally empty

    }

    public boolean isClosed() {

        // Always true, like isOpen; the dummy keeps no open or closed state.
        return true;

    }

    private Vector listeners = new Vector();

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public void addFTreeReceiverListener(IFTreeReceiverListener listener) {

        // Duplicates are kept, so a listener added twice is called twice for each tree.
        listeners.addElement(listener);

    }

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public void removeFTreeReceiverListener(IFTreeReceiverListener listener) {

        // Removes only the first occurrence; a listener that was never added is ignored.
        listeners.removeElement(listener);

    }

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public void start() throws IOException {

        // intentionally empty

    }

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public void stop() {

        // intentionally empty

    }

    /**
     * Dummy implementation of IFTreeReceiver
     */

    public void shutdown() throws IOException {

        // intentionally empty

    }


}
