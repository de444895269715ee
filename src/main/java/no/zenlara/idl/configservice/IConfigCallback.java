package no.zenlara.idl.configservice;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

/**
 * Java view of the config_callback IDL interface.
 */

public interface IConfigCallback {
  /**
   * Server implementations are invoked through ConfigCallbackImplBridge, and clients call through
   * ConfigCallbackStubBridge.
   */
  public void collectionChanged(String collection_name) throws SystemException, IOException ;
  public void clustersChanged() throws SystemException, IOException ;

}
