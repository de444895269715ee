package no.zenlara.ftree;

import java.util.EventObject;

/** 
 * Event fired from {@link FTreeReceiver}.
 */
public final class FTreeReceiverEvent extends EventObject {
  private final IFTree ftree;
  private final Exception exception;

  /**
   * Create an event of FTree.
   * @param receiver Our source
   * @param ftree FTree that eventually got received from somewhere
   */
  public FTreeReceiverEvent(IFTreeReceiver receiver,
								  IFTree ftree) {
    super(receiver);
    // Exactly one of ftree and exception is non-null, depending on the constructor used.
    this.ftree=ftree;
    this.exception=null;
  }

  /**
   * Create an event with exception.
   * New exception in FTree Receiver, we show you it.
   * @param receiver Our source
   * @param exception Exception that occured
   */
  public FTreeReceiverEvent(IFTreeReceiver receiver,
								  Exception exception) {
    super(receiver);
    this.exception=exception;
    this.ftree=null;
  }

  /**
   * Retrieve receiver that fired this event.
   */
  public IFTreeReceiver getReceiver() {
    // The cast always succeeds because both constructors take an IFTreeReceiver as source.
    return (IFTreeReceiver)super.getSource();
  }
  
  /**
   * Return FTree that got received from somewhere.
   */
  public final IFTree getFTree() {
    return ftree;
  }
  
  /**
   * Retrieve exception, if any
   */
  public final Exception getException() {
    return exception;
  }
}
