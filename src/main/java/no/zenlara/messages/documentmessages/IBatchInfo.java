package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the BatchInfo.
 */
public interface IBatchInfo extends no.zenlara.messages.documentmessages.IBatchInfoCheetahMessage {

  /**
   * Get the getDocIds field.
   *
   * @return The getDocIds field of BatchInfo
   */
  public ArrayList getDocIds();

  /** 
   * Add the argument to the docIds field list.(not replacing)
   *
   * @param docId The document id to add to the docIds list.
   */
  public void addToDocIds(no.zenlara.messages.documentmessages.IDocumentId docId);

  /**
   * Set the setDocIds field.
   *
   * @param docIds The docIds to set for the setDocIds field.
   */
  public void setDocIds(ArrayList docIds);
  /**
   * Get the getStatus field.
   *
   * @return The getStatus field of BatchInfo
   */
  public no.zenlara.messages.documentmessages.IBatchStatus getStatus();

  /**
   * Set the setStatus field.
   *
   * @param status The status to set for the setStatus field.
   */
  public void setStatus(no.zenlara.messages.documentmessages.IBatchStatus status);





}
