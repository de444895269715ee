package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/**
 * A documented interface for the BatchList.
 */
public interface IBatchList extends no.zenlara.messages.documentmessages.IBatchListCheetahMessage {

  /**
   * Get the getBatchIds field.
   *
   * @return The getBatchIds field of BatchList
   */
  public ArrayList getBatchIds();

  /** 
   * Add the argument to the batchIds field list.(not replacing)
   *
   * @param batchId The batch id to add to the batchIds list.
   */
  public void addToBatchIds(String batchId);

  /**
   * Set the setBatchIds field.
   *
   * @param batchIds The batchIds to set for the setBatchIds field.
   */
  public void setBatchIds(ArrayList batchIds);





}
