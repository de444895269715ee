/*
 * Remote calls that manage collections by name. They list and count collections and check a name,
 * and creation is split into startCreateCollection and finishCreateCollection. Other calls read a
 * collection's description, cluster and indices, set and read its pipeline, and remove it. Every
 * call may throw FaxRpcRemoteException.
 */
package no.zenlara.ds.admin.xmlrpc;

import java.util.List;

import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.IFaxRpcRemote;

public interface ICollectionAdmin extends IFaxRpcRemote {
   public List getCollections() throws FaxRpcRemoteException;
   public int isValidCollection( String colName ) throws FaxRpcRemoteException;
   public int getCollectionCount() throws FaxRpcRemoteException;
   public int startCreateCollection( String colName, String description ) throws FaxRpcRemoteException;
   public int finishCreateCollection( String colName ) throws FaxRpcRemoteException;
   public String getDescription( String colName ) throws FaxRpcRemoteException;
   public String getCluster( String colName ) throws FaxRpcRemoteException;
   public List getIndices( String colName ) throws FaxRpcRemoteException;
   public int setPipeline( String colName, String pipeline ) throws FaxRpcRemoteException;
   public String getPipeline( String colName ) throws FaxRpcRemoteException;
   public int removeCollection( String colName, String description ) throws FaxRpcRemoteException;

}
