package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the DocumentDescriptor.
 */
public interface IDocumentDescriptor extends no.zenlara.messages.documentmessages.IDocumentDescriptorCheetahMessage {

  /**
   * Get the getAttributes field.
   *
   * @return The getAttributes field of DocumentDescriptor
   */
  public ArrayList getAttributes();

  /** 
   * Add the argument to the attributes field list.(not replacing)
   *
   * @param keyValuePair The attribute to add to the attributes list.
   */
  public void addToAttributes(no.zenlara.messages.documentmessages.IKeyValuePair keyValuePair);

  /**
   * Set the setAttributes field.
   *
   * @param attributes The attributes to set for the setAttributes field.
   */
  public void setAttributes(ArrayList attributes);
  /**
   * Get the getDocId field.
   *
   * @return The getDocId field of DocumentDescriptor
   */
  public no.zenlara.messages.documentmessages.IDocumentId getDocId();

  /**
   * Set the setDocId field.
   *
   * @param docId The docId to set for the setDocId field.
   */
  public void setDocId(no.zenlara.messages.documentmessages.IDocumentId docId);





}
