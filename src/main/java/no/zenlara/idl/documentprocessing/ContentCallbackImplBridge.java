/*
 * Server-side adapter that receives content_callback calls from the ORB and forwards them to an
 * IContentCallback. Batch ids pass straight through. Status arguments arrive as raw bytes, are
 * written into a fresh Packet and are decoded by Packer into an IStatusUpdate, reversing the
 * packing that ContentCallbackStubBridge does. The skeleton methods declare no checked exceptions,
 * so checked exceptions become AssertionError.
 */
package no.zenlara.idl.documentprocessing;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.documentprocessing.content_callbackPOA;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class ContentCallbackImplBridge extends content_callbackPOA
{
  private IContentCallback impl;

  public ContentCallbackImplBridge(IContentCallback impl)
  {
    this.impl = impl;
  }

  public void received_by_processing_engine(java.lang.String batchid)
  {
    try 
    {
      impl.receivedByProcessingEngine(batchid);
      
    }
    catch (SystemException se)
    {
      throw new AssertionError(se.toString());
    }
    catch (IOException ioe)
    {
      throw new AssertionError(ioe.toString());
    }
  }

  public void completed_by_processing_engine(java.lang.String batchid, byte[] status)
  {
    try 
    {
      // The received bytes are copied verbatim into the new packet's output stream, with no length
      // prefix, because DataOutputStream.write(byte[]) writes the raw array. Packer then reads the
      // same packet back as a status update.
      IPacket status__packet = new Packet(0, "");
      OutputStream status__os = status__packet.getOutputStream();
      DataOutputStream status__dos = new DataOutputStream(status__os);
      status__dos.write(status);
      
      impl.completedByProcessingEngine(batchid,Packer.getInstance().unpackStatusUpdate(status__packet));
      
    }
    catch (SystemException se)
    {
      throw new AssertionError(se.toString());
    }
    catch (IOException ioe)
    {
      throw new AssertionError(ioe.toString());
    }
  }

  public void received_by_indexing_engine(java.lang.String batchid)
  {
    try 
    {
      impl.receivedByIndexingEngine(batchid);
      
    }
    catch (SystemException se)
    {
      throw new AssertionError(se.toString());
    }
    catch (IOException ioe)
    {
      throw new AssertionError(ioe.toString());
    }
  }

  public void persisted_by_indexing_engine(java.lang.String batchid, byte[] status)
  {
    try 
    {
      // Uses the same decode path as completed_by_processing_engine before the update reaches the
      // implementation.
      IPacket status__packet = new Packet(0, "");
      OutputStream status__os = status__packet.getOutputStream();
      DataOutputStream status__dos = new DataOutputStream(status__os);
      status__dos.write(status);
      
      impl.persistedByIndexingEngine(batchid,Packer.getInstance().unpackStatusUpdate(status__packet));
      
    }
    catch (SystemException se)
    {
      throw new AssertionError(se.toString());
    }
    catch (IOException ioe)
    {
      throw new AssertionError(ioe.toString());
    }
  }

}
