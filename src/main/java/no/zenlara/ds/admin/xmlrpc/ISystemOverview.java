/*
 * Remote queries about dispatchers, distributors, clusters, collections and modules, each
 * returning a List or a String. getSearchDispatcher and getCollections each come in a no-argument
 * form and a one-String form. SystemOverviewMapping tells them apart by parameter types and gives
 * all ten methods distinct remote names.
 */
package no.zenlara.ds.admin.xmlrpc;

import java.util.List;

import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.IFaxRpcRemote;

public interface ISystemOverview extends IFaxRpcRemote {
   public List getSearchDispatcher() throws FaxRpcRemoteException;

   public List getSearchDispatchers() throws FaxRpcRemoteException;

   public List getContentDistributor() throws FaxRpcRemoteException;

   public List getClusters() throws FaxRpcRemoteException;

   public List getCollections() throws FaxRpcRemoteException;

   public List getActiveModuleList( String fxServerId ) throws FaxRpcRemoteException;

   public List getInputDispatcher() throws FaxRpcRemoteException;

   public String getCluster( String collectionName ) throws FaxRpcRemoteException;

   /**
    * This overload takes a host name and is published as GetClusterSearchDispatcher, not
    * GetSearchDispatcher.
    */
   public List getSearchDispatcher( String hostname ) throws FaxRpcRemoteException;

   public List getCollections( String clusterName ) throws FaxRpcRemoteException;
}
