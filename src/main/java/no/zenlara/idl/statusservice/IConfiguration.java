package no.zenlara.idl.statusservice;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

/**
 * 
 * Configuration is the part of the status interface that is used to
 * configure anf manage the status server.
 * 
 */

public interface IConfiguration {
  /**
   * Set configuration to use. This message is used to set the number of storage services that
   * this status service instance should use and how many should be reserved for fault tolerance.
   */

  public void setConfiguration(int sscount, int ftlevel) 
    throws SystemException, IOException;

  /**
   * Report a status change. Usually this will be only called when the state of a system moves 
   * to up or down.
   * @param id the components id
   * @param up boolean indicating the state to which the system should be moved
   */

  public void statusChange(int id, boolean up) 
    throws SystemException, IOException;

  /** 
   * Initiate shutdown.
   */

  public void shutdown() 
    throws SystemException, IOException;
  
  
  /**
   * Set the configuration for the engines. This is call is used to set the number 
   * of Indexing engines to use. Also, if multiple RTS is configured then this means
   * the RTS columns from 0 to ( indexColumnCount - 1).
   * 
   * @param indexColumnCount the number of index engines
   */

  public void setIndexEngineConfig(int indexColumnCount) 
    throws SystemException, IOException;

  /**
   * Report a change in status of the known index column indexes.
   * @param rtsColumn the index column number that is affected
   * @param up boolean indicating whether the index is up or down
   */

  public void indexEngineStatusChange(int rtsColumn, boolean up) 
    throws SystemException, IOException;
}
