/*
 * Server-side adapter that turns the byte arrays the ORB delivers into document or document-id
 * batches and hands them to an IProcessorServer. Each method copies the bytes into a fresh Packet,
 * decodes them with Packer and calls the implementation inside a nested try. That try maps
 * SystemResourceError to the IDL system_resource_error, the one checked exception these skeleton
 * methods declare. Other checked exceptions become AssertionError.
 */
package no.zenlara.idl.documentprocessing;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.documentprocessing.processor_serverPOA;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class ProcessorServerImplBridge extends processor_serverPOA
{
  private IProcessorServer impl;

  public ProcessorServerImplBridge(IProcessorServer impl)
  {
    this.impl = impl;
  }

  public void add_documents(byte[] documents)
        throws no.zenlara.idl.orb.documentprocessing.system_resource_error
  {
    try 
    {
      // The bytes are written verbatim into the packet's output stream. Packer then reads the same
      // packet back as a document batch, matching what ProcessorServerStubBridge sends from
      // Packer.pack.
      IPacket documents__packet = new Packet(0, "");
      OutputStream documents__os = documents__packet.getOutputStream();
      DataOutputStream documents__dos = new DataOutputStream(documents__os);
      documents__dos.write(documents);
      
      // The inner try maps only SystemResourceError and keeps its getWhat text as the remote
      // exception's message. SystemException and IOException, whether from decoding or from the
      // implementation, still reach the outer catches.
      try {
        impl.addDocuments(Packer.getInstance().unpackDocumentBatch(documents__packet));
      
      
      } 
      catch (SystemResourceError e)
      {
        throw new no.zenlara.idl.orb.documentprocessing.system_resource_error(e.getWhat());
      }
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

  public void update_documents(byte[] documents)
        throws no.zenlara.idl.orb.documentprocessing.system_resource_error
  {
    try 
    {
      // Uses the same copy-then-decode path as add_documents; only the implementation method
      // called differs.
      IPacket documents__packet = new Packet(0, "");
      OutputStream documents__os = documents__packet.getOutputStream();
      DataOutputStream documents__dos = new DataOutputStream(documents__os);
      documents__dos.write(documents);
      
      try {
        impl.updateDocuments(Packer.getInstance().unpackDocumentBatch(documents__packet));
      
      
      } 
      catch (SystemResourceError e)
      {
        throw new no.zenlara.idl.orb.documentprocessing.system_resource_error(e.getWhat());
      }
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

  public void remove_documents(byte[] doc_ids)
        throws no.zenlara.idl.orb.documentprocessing.system_resource_error
  {
    try 
    {
      IPacket doc_ids__packet = new Packet(0, "");
      OutputStream doc_ids__os = doc_ids__packet.getOutputStream();
      DataOutputStream doc_ids__dos = new DataOutputStream(doc_ids__os);
      doc_ids__dos.write(doc_ids);
      
      try {
        // Unlike the other two methods, the bytes are decoded as a document-id batch rather than a
        // document batch.
        impl.removeDocuments(Packer.getInstance().unpackDocumentIdBatch(doc_ids__packet));
      
      
      } 
      catch (SystemResourceError e)
      {
        throw new no.zenlara.idl.orb.documentprocessing.system_resource_error(e.getWhat());
      }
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
