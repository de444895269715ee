package no.zenlara.ftree;

/**
 *
 * A callback interface for classes waiting for FTree trees. The
 * callback method {@link
 * IFTreeReceiverListener#ftreeReceived(FTreeReceiverEvent)
 * ftreeReceived} is called whenever a tree has been received, and
 * {@link IFTreeReceiverListener#exceptionOccured(FTreeReceiverEvent)
 * exceptionOccured} when an exception occurs.
 *
 */

public interface IFTreeReceiverListener {

    /**
     * Called for each tree received; the event carries the tree and its source.
     */
    public void ftreeReceived(FTreeReceiverEvent ftreeReceiverEvent);

    /**
     * Failure callback, taking the same event type as ftreeReceived.
     */
    public void exceptionOccured(FTreeReceiverEvent ftreeReceiverEvent);

}
