/*
 * Accepts document batches to add or update and id batches to remove. Any call may fail with
 * SystemResourceError, which the two bridges carry across CORBA as system_resource_error together
 * with its message.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.middleware.SystemException;

public interface IProcessorServer 
{
  public void addDocuments(IDocumentBatch documents)
      throws SystemException, IOException, SystemResourceError;
  public void updateDocuments(IDocumentBatch documents)
      throws SystemException, IOException, SystemResourceError;
  public void removeDocuments(IDocumentIdBatch docIds)
      throws SystemException, IOException, SystemResourceError;

}
