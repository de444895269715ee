package no.zenlara.idl.statusservice;

import java.io.IOException;

import no.zenlara.idl.orb.statusservice.configuration;
import no.zenlara.middleware.SystemException;

/**
 * This class is a bridge that looks like an implementation of the
 * IConfiguration interface and it passes messages to a stub of the
 * corba communication interface.
 */

public class ConfigurationStubBridge implements IConfiguration {
    private configuration stub;

    /** 
     * Constructs a new ConfigurationStubBridge.
     * @param stub The stub object that should be encapsulated.
     */
    public ConfigurationStubBridge(configuration stub) {
	// ConfigurationFactory hands over only a non-null narrowed stub.
	this.stub = stub;
    }    

    public configuration getCorbaStub() {
        return stub;
    }

    /**
      * Set configuration to use. This message is used to set the number of storage services that
      * this status service instance should use and how many should be reserved for fault tolerance.
      */
    public void setConfiguration(int sscount, int ftlevel)
        throws SystemException, IOException {
        try {
            // CORBA system exceptions are unchecked. Here they are converted to the middleware
            // SystemException, keeping only their toString text, so callers see the checked type
            // the interface declares.
            stub.set_configuration(sscount, ftlevel);
        } catch(org.omg.CORBA.SystemException e) {throw new SystemException(e.toString());}
    }

    /**
     * Report a status change. Usually this will be only called when the state of a system moves
     * to up or down.
     * @param id the components id
     * @param up boolean indicating the state to which the system should be moved
     */
    public void statusChange(int id, boolean up)
        throws SystemException, IOException {
        try {
            stub.status_change(id, up);
        } catch(org.omg.CORBA.SystemException e) {throw new SystemException(e.toString());}
    }

    /**
      * Initiate shutdown.
      */
    public void shutdown()
        throws SystemException, IOException {
        try {
            stub.shutdown();
        } catch(org.omg.CORBA.SystemException e) {throw new SystemException(e.toString());}
    }

  /**
   * Columns run from 0 to indexColumnCount - 1. For example, 3 means RTS columns 0, 1 and 2.
   */
  public void setIndexEngineConfig(int indexColumnCount)
    throws SystemException, IOException
  {
    try {
      stub.set_index_engine_config(indexColumnCount);
    }
    catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }
   /**
    * Report a status change. Usually this will be only called when the state of a system moves
    * to up or down.
    * @param rtsColumn the RTS column that is affected
    * @param up boolean indicating the state to which the system should be moved
    */
    
  public void indexEngineStatusChange(int rtsColumn, boolean up)
    throws SystemException, IOException
  {
    // Conversion of CORBA system exceptions works as in the other methods. rtsColumn refers to the
    // column numbering set by setIndexEngineConfig.
    try {
      stub.index_engine_status_change(rtsColumn, up);
    }
    catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }
}
