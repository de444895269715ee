/*
 * Client-side adapter that implements IContentCallback over a content_callback CORBA stub. Plain
 * notifications pass the batch id through unchanged. For status updates, Packer first packs the
 * update into a packet whose bytes are sent, and ContentCallbackImplBridge decodes those bytes on
 * the receiving side. A CORBA SystemException from any remote call becomes the middleware's
 * checked SystemException, keeping the original text.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.messages.documentmessages.IStatusUpdate;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;

public class ContentCallbackStubBridge implements IContentCallback 
{

  private content_callback stub;

  public ContentCallbackStubBridge(content_callback stub)
  {
    this.stub = stub;
  }

  /**
   * Access to the underlying CORBA stub.
   *
   * @return the stub.
   */
  public content_callback getCorbaStub()
  {
    return stub;
  } 

  public void receivedByProcessingEngine(String batchid)
      throws SystemException, IOException
  {
    try 
    {
      stub.received_by_processing_engine(batchid);
      
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }
  public void completedByProcessingEngine(String batchid, IStatusUpdate status)
      throws SystemException, IOException
  {
    // Packing happens before the try, so any exception from Packer reaches the caller untranslated
    // and the remote call is never made.
    IPacket packet__status = Packer.getInstance().pack(status);
    try 
    {
      stub.completed_by_processing_engine(batchid,packet__status.getBytes());
      
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }
  public void receivedByIndexingEngine(String batchid)
      throws SystemException, IOException
  {
    try 
    {
      stub.received_by_indexing_engine(batchid);
      
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }
  public void persistedByIndexingEngine(String batchid, IStatusUpdate status)
      throws SystemException, IOException
  {
    // Follows the same pack-then-send order as completedByProcessingEngine, so a packing failure
    // also skips the remote call here.
    IPacket packet__status = Packer.getInstance().pack(status);
    try 
    {
      stub.persisted_by_indexing_engine(batchid,packet__status.getBytes());
      
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }

}
