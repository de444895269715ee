/*
 * Session contract for adding, updating and removing documents in batches and for reporting the
 * session's id. Each batch operation may fail with ConfigurationError, ServiceUnavailable or
 * BatchFormatError. Their declared order differs between methods, which has no effect in Java.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.middleware.SystemException;

public interface ISession 
{
  public void addDocuments(IDocumentBatch batch)
      throws SystemException, IOException, ConfigurationError, ServiceUnavailable, BatchFormatError;
  public void updateDocuments(IDocumentBatch batch)
      throws SystemException, IOException, ServiceUnavailable, ConfigurationError, BatchFormatError;
  public void removeDocuments(IDocumentIdBatch batch)
      throws SystemException, IOException, BatchFormatError, ServiceUnavailable, ConfigurationError;
  public String getSessionId()
      throws SystemException, IOException;

}
