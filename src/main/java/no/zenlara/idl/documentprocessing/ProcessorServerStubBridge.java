/*
 * Client-side adapter that implements IProcessorServer over a processor_server CORBA stub. Each
 * call packs its batch with Packer and sends the packet bytes. A remote system_resource_error is
 * mapped back to SystemResourceError using its what field, and a CORBA SystemException becomes the
 * middleware SystemException. ProcessorServerImplBridge performs the reverse steps on the server.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.idl.orb.documentprocessing.processor_server;
import no.zenlara.idl.orb.documentprocessing.system_resource_error;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;

public class ProcessorServerStubBridge implements IProcessorServer 
{

  private processor_server stub;

  public ProcessorServerStubBridge(processor_server stub)
  {
    this.stub = stub;
  }

  /**
   * Access to the underlying CORBA stub.
   *
   * @return the stub.
   */
  public processor_server getCorbaStub()
  {
    return stub;
  } 

  public void addDocuments(IDocumentBatch documents)
      throws SystemException, IOException, SystemResourceError
  {
    // Packing sits outside the try, so a packing failure reaches the caller as thrown and the
    // batch is never sent.
    IPacket packet__documents = Packer.getInstance().pack(documents);
    try 
    {
      stub.add_documents(packet__documents.getBytes());
      
    }
    catch (system_resource_error e)
    {
      // The IDL exception's what field becomes the message, matching the getWhat text the server
      // bridge put there, so the error text survives the round trip.
      throw new SystemResourceError(e.what);
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }
  public void updateDocuments(IDocumentBatch documents)
      throws SystemException, IOException, SystemResourceError
  {
    IPacket packet__documents = Packer.getInstance().pack(documents);
    try 
    {
      stub.update_documents(packet__documents.getBytes());
      
    }
    catch (system_resource_error e)
    {
      throw new SystemResourceError(e.what);
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }
  public void removeDocuments(IDocumentIdBatch docIds)
      throws SystemException, IOException, SystemResourceError
  {
    // Id batches go through the same Packer.pack entry point as document batches; the server side
    // decodes them with unpackDocumentIdBatch.
    IPacket packet__docIds = Packer.getInstance().pack(docIds);
    try 
    {
      stub.remove_documents(packet__docIds.getBytes());
      
    }
    catch (system_resource_error e)
    {
      throw new SystemResourceError(e.what);
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }

}
