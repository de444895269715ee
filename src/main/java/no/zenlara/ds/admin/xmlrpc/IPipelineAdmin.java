/*
 * Remote call returning pipelines as a Map, published under the name GetPipelines by
 * PipelineAdminMapping.
 */
package no.zenlara.ds.admin.xmlrpc;

import java.util.Map;

import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.IFaxRpcRemote;

public interface IPipelineAdmin extends IFaxRpcRemote {
   public Map getPipelines() throws FaxRpcRemoteException;
}
