/*
 * Client-side proxy implementing ISession over a session CORBA stub. Document and id batches are
 * serialized with Packer into byte arrays before each call. The IDL exceptions
 * configuration_error, service_unavailable and batch_format_error are turned back into
 * ConfigurationError, ServiceUnavailable and BatchFormatError with their what text, and other
 * CORBA system exceptions become the middleware SystemException.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.idl.orb.documentprocessing.batch_format_error;
import no.zenlara.idl.orb.documentprocessing.configuration_error;
import no.zenlara.idl.orb.documentprocessing.service_unavailable;
import no.zenlara.idl.orb.documentprocessing.session;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;

public class SessionStubBridge implements ISession {
  private session stub;
  
  public SessionStubBridge(session stub) {
    this.stub = stub;
  }

  /**
   * SessionFactoryImplBridge uses this to return a remote session unchanged instead of resolving
   * it through the name service.
   */
  public session getCorbaStub() {
        return stub;
    }
  
  public void addDocuments(IDocumentBatch documents) throws SystemException,IOException,ConfigurationError,ServiceUnavailable,BatchFormatError {
      // Pack the documents parameter
      IPacket packet__documents = Packer.getInstance().pack(documents);

      // Packing happens before the try, so errors raised by Packer reach the caller unconverted.
      try {
      
      stub.add_documents(packet__documents.getBytes());
      
      return;
      
    } catch (configuration_error e) {
      throw new ConfigurationError(e.what);
    } catch (service_unavailable e) {
      throw new ServiceUnavailable(e.what);
    } catch (batch_format_error e) {
      throw new BatchFormatError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Same pattern as addDocuments, sending the packed batch to update_documents.
   */
  public void updateDocuments(IDocumentBatch documents) throws SystemException,IOException,ServiceUnavailable,ConfigurationError,BatchFormatError {
      // Pack the documents parameter
      IPacket packet__documents = Packer.getInstance().pack(documents);

      try {
      
      stub.update_documents(packet__documents.getBytes());
      
      return;
      
    } catch (service_unavailable e) {
      throw new ServiceUnavailable(e.what);
    } catch (configuration_error e) {
      throw new ConfigurationError(e.what);
    } catch (batch_format_error e) {
      throw new BatchFormatError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Packs an id batch rather than a document batch; the server side decodes it with
   * unpackDocumentIdBatch.
   */
  public void removeDocuments(IDocumentIdBatch docIds) throws SystemException,IOException,BatchFormatError,ServiceUnavailable,ConfigurationError {
      // Pack the docIds parameter
      IPacket packet__docIds = Packer.getInstance().pack(docIds);

      try {
      
      stub.remove_documents(packet__docIds.getBytes());
      
      return;
      
    } catch (batch_format_error e) {
      throw new BatchFormatError(e.what);
    } catch (service_unavailable e) {
      throw new ServiceUnavailable(e.what);
    } catch (configuration_error e) {
      throw new ConfigurationError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Only CORBA system exceptions can occur here, since get_session_id declares no IDL exceptions.
   */
  public String getSessionId() throws SystemException,IOException {
      try {
      String result;
      
      
          result = stub.get_session_id();
    return result;
      
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

}
