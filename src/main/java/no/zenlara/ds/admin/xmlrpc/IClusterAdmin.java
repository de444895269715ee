/*
 * Remote calls on clusters: list them, and add a search index to a cluster or remove one from it
 * by name. The add and remove calls return an int, and every call may throw FaxRpcRemoteException.
 */
package no.zenlara.ds.admin.xmlrpc;

import java.util.List;

import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.IFaxRpcRemote;

public interface IClusterAdmin extends IFaxRpcRemote {
   public List getClusters() throws FaxRpcRemoteException;
   public int addSearchIndexToCluster( String clusterName, String searchIndexName ) throws FaxRpcRemoteException;
   public int removeSearchIndexFromCluster( String clusterName, String searchIndexName ) throws FaxRpcRemoteException;
}
