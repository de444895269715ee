/*
 * Implemented on the client by ConfigStubBridge and on the server by subclasses of
 * AbstractConfigServant, which ConfigImplBridge calls from the POA. The three methods that declare
 * ConfigException correspond to the CORBA operations that raise config_exception, and both bridges
 * translate between the two. IHost, IStringSequence and IHostSequence results travel packed as
 * bytes, while String and int results cross unchanged.
 */
package no.zenlara.idl.configservice;

import java.io.IOException;

import no.zenlara.messages.configservice.IHost;
import no.zenlara.messages.configservice.IHostSequence;
import no.zenlara.messages.configservice.IStringSequence;
import no.zenlara.middleware.SystemException;

/**
 * Java view of the config IDL interface, with packed results as message objects.
 */

public interface IConfig {
  public IHost getContentDistributor() throws SystemException, IOException ;
  public IHost getClusterSearchDispatcher(String cluster_name) throws SystemException, IOException, ConfigException ;
  public IStringSequence getCollectionList() throws SystemException, IOException ;
  public IStringSequence getClusters() throws SystemException, IOException ;
  public IStringSequence getClusterCollections(String cluster_name) throws SystemException, IOException, ConfigException ;
  public String getCollectionCluster(String collection_name) throws SystemException, IOException ;
  public int getNumberOfColumns(String cluster_name) throws SystemException, IOException ;
  public IHostSequence getActiveModuleList(String module_type_name) throws SystemException, IOException ;
  /**
   * The only void method here, so there is no result for the client to unpack.
   */
  public void collectionDeleted(String collection_name) throws SystemException, IOException ;
  public int getNumClusterColumnRows(String cluster_name, int column_num) throws SystemException, IOException, ConfigException ;
  public IHost getLogServer() throws SystemException, IOException ;

}
