package no.zenlara.ftree;

import java.io.IOException;

/**
 *
 * A receiver of FTree trees. Registered listeners get their {@link
 * IFTreeReceiverListener#ftreeReceived(FTreeReceiverEvent)
 * ftreeReceived} method called when a tree has been received.
 *
 */

public interface IFTreeReceiver {

    /**
     * Whether this receiver reads the C++ compatible form.
     */
    public boolean isCPPCompatible();

    /**
     * Add a listener to receive tree-received events.
     */

    public void addFTreeReceiverListener(IFTreeReceiverListener listener);

    /**
     * Remove a listener from receiving tree-received events.
     */

    public void removeFTreeReceiverListener(IFTreeReceiverListener listener);

    /**
     * Hashing flag; the dummy transfer object always reports false and ignores the setter.
     */
    public boolean isHashing();

    /**
     * Turns hashing on or off; isHashing reports the setting.
     */
    public void setHashing(boolean what);

    /**
     * Start receiving trees.
     */

    public void start() throws IOException;

    /**
     * Stop receiving trees.
     */

    public void stop();

    /**
     * Shut down the receiver.
     */

    public void shutdown() throws IOException;

}
