/*
 * Remote calls that list search indices as a Map, create or remove one by name, and add or remove
 * a collection in a named index; each may throw FaxRpcRemoteException.
 */
package no.zenlara.ds.admin.xmlrpc;

import java.util.Map;

import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.IFaxRpcRemote;

public interface ISearchIndexAdmin extends IFaxRpcRemote {
   public Map getSearchIndices() throws FaxRpcRemoteException;
   public int addSearchIndex( String name ) throws FaxRpcRemoteException;
   public int removeSearchIndex( String name ) throws FaxRpcRemoteException;
   public int addToSearchIndex( String name, String colName ) throws FaxRpcRemoteException;
   public int removeFromSearchIndex( String name, String colName ) throws FaxRpcRemoteException;

}
