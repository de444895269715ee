package no.zenlara.messages.documentmessages;

/**
 * A documented interface for the CollectionInfo.
 */
public interface ICollectionInfo extends no.zenlara.messages.documentmessages.ICollectionInfoCheetahMessage {

  /**
   * Get the getCollectionId field.
   *
   * @return The getCollectionId field of CollectionInfo
   */
  public String getCollectionId();

  /**
   * Set the setCollectionId field.
   *
   * @param collectionId The collectionId to set for the setCollectionId field.
   */
  public void setCollectionId(String collectionId);
  /**
   * Get the getDocCount field.
   *
   * @return The getDocCount field of CollectionInfo
   */
  public int getDocCount();

  /**
   * Set the setDocCount field.
   *
   * @param docCount The docCount to set for the setDocCount field.
   */
  public void setDocCount(int docCount);
  /**
   * Get the getLastModified field.
   *
   * @return The getLastModified field of CollectionInfo
   */
  public int getLastModified();

  /**
   * Set the setLastModified field.
   *
   * @param lastModified The lastModified to set for the setLastModified field.
   */
  public void setLastModified(int lastModified);





}
