package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the DocumentDescriptorBatch.
 */
public interface IDocumentDescriptorBatch extends no.zenlara.messages.documentmessages.IDocumentDescriptorBatchCheetahMessage {

  /**
   * Get the getDescriptors field.
   *
   * @return The getDescriptors field of DocumentDescriptorBatch
   */
  public ArrayList getDescriptors();

  /** 
   * Add the argument to the descriptors field list.(not replacing)
   *
   * @param descriptor The descriptor to add to the descriptors list.
   */
  public void addToDescriptors(no.zenlara.messages.documentmessages.IDocumentDescriptor descriptor);

  /**
   * Set the setDescriptors field.
   *
   * @param descriptors The descriptors to set for the setDescriptors field.
   */
  public void setDescriptors(ArrayList descriptors);





}
