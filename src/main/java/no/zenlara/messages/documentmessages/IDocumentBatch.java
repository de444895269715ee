package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the DocumentBatch.
 */
public interface IDocumentBatch extends no.zenlara.messages.documentmessages.IDocumentBatchCheetahMessage {

  /**
   * Get the getBatchId field.
   *
   * @return The getBatchId field of DocumentBatch
   */
  public String getBatchId();

  /**
   * Set the setBatchId field.
   *
   * @param batchId The batchId to set for the setBatchId field.
   */
  public void setBatchId(String batchId);
  /**
   * Get the getDocuments field.
   *
   * @return The getDocuments field of DocumentBatch
   */
  public ArrayList getDocuments();

  /** 
   * Add the argument to the documents field list.(not replacing)
   *
   * @param document The document to add to the documents list.
   */
  public void addToDocuments(no.zenlara.messages.documentmessages.IDocument document);

  /**
   * Set the setDocuments field.
   *
   * @param documents The documents to set for the setDocuments field.
   */
  public void setDocuments(ArrayList documents);
  /**
   * Get the getRoutingAttributes field.
   *
   * @return The getRoutingAttributes field of DocumentBatch
   */
  public ArrayList getRoutingAttributes();

  /** 
   * Add the argument to the routingAttributes field list.(not replacing)
   *
   * @param keyValuePair The attribute to add to the routingAttributes list.
   */
  public void addToRoutingAttributes(no.zenlara.messages.documentmessages.IKeyValuePair keyValuePair);

  /**
   * Set the setRoutingAttributes field.
   *
   * @param routingAttributes The routingAttributes to set for the setRoutingAttributes field.
   */
  public void setRoutingAttributes(ArrayList routingAttributes);





}
