package no.zenlara.messages.documentmessages;

/**
 * A documented interface for the ContentCallbackOptions.
 */
public interface IContentCallbackOptions extends no.zenlara.messages.documentmessages.IContentCallbackOptionsCheetahMessage {

  /**
   * Get the getReceivedByProcessingEngine field.
   *
   * @return The getReceivedByProcessingEngine field of ContentCallbackOptions
   */
  public boolean getReceivedByProcessingEngine();

  /**
   * Set the setReceivedByProcessingEngine field.
   *
   * @param receivedByProcessingEngine The receivedByProcessingEngine to set for the setReceivedByProcessingEngine field.
   */
  public void setReceivedByProcessingEngine(boolean receivedByProcessingEngine);
  /**
   * Get the getCompletedByProcessingEngine field.
   *
   * @return The getCompletedByProcessingEngine field of ContentCallbackOptions
   */
  public boolean getCompletedByProcessingEngine();

  /**
   * Set the setCompletedByProcessingEngine field.
   *
   * @param completedByProcessingEngine The completedByProcessingEngine to set for the setCompletedByProcessingEngine field.
   */
  public void setCompletedByProcessingEngine(boolean completedByProcessingEngine);
  /**
   * Get the getReceivedByIndexingEngine field.
   *
   * @return The getReceivedByIndexingEngine field of ContentCallbackOptions
   */
  public boolean getReceivedByIndexingEngine();

  /**
   * Set the setReceivedByIndexingEngine field.
   *
   * @param receivedByIndexingEngine The receivedByIndexingEngine to set for the setReceivedByIndexingEngine field.
   */
  public void setReceivedByIndexingEngine(boolean receivedByIndexingEngine);
  /**
   * Get the getPersistedByIndexingEngine field.
   *
   * @return The getPersistedByIndexingEngine field of ContentCallbackOptions
   */
  public boolean getPersistedByIndexingEngine();

  /**
   * Set the setPersistedByIndexingEngine field.
   *
   * @param persistedByIndexingEngine The persistedByIndexingEngine to set for the setPersistedByIndexingEngine field.
   */
  public void setPersistedByIndexingEngine(boolean persistedByIndexingEngine);





}
