/*
 * Four notifications keyed by batch id, two of which also carry an IStatusUpdate. The stub bridge
 * sends them over CORBA, and the impl bridge delivers them to a local implementation.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IStatusUpdate;
import no.zenlara.middleware.SystemException;

public interface IContentCallback 
{
  public void receivedByProcessingEngine(String batchid)
      throws SystemException, IOException;
  public void completedByProcessingEngine(String batchid, IStatusUpdate status)
      throws SystemException, IOException;
  public void receivedByIndexingEngine(String batchid)
      throws SystemException, IOException;
  public void persistedByIndexingEngine(String batchid, IStatusUpdate status)
      throws SystemException, IOException;

}
