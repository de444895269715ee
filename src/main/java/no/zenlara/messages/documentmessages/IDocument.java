package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the Document.
 */
public interface IDocument extends no.zenlara.messages.documentmessages.IDocumentCheetahMessage {

  /**
   * Get the getDocId field.
   *
   * @return The getDocId field of Document
   */
  public no.zenlara.messages.documentmessages.IDocumentId getDocId();

  /**
   * Set the setDocId field.
   *
   * @param docId The docId to set for the setDocId field.
   */
  public void setDocId(no.zenlara.messages.documentmessages.IDocumentId docId);
  /**
   * Get the getRoutingAttributes field.
   *
   * @return The getRoutingAttributes field of Document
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
  /**
   * Get the getDocumentAttributes field.
   *
   * @return The getDocumentAttributes field of Document
   */
  public ArrayList getDocumentAttributes();

  /** 
   * Add the argument to the documentAttributes field list.(not replacing)
   *
   * @param keyValuePair The attribute to add to the documentAttributes list.
   */
  public void addToDocumentAttributes(no.zenlara.messages.documentmessages.IKeyValuePair keyValuePair);

  /**
   * Set the setDocumentAttributes field.
   *
   * @param documentAttributes The documentAttributes to set for the setDocumentAttributes field.
   */
  public void setDocumentAttributes(ArrayList documentAttributes);





}
