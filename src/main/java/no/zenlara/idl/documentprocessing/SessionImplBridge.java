/*
 * Server-side adapter that receives session calls from the ORB and forwards them to a local
 * ISession. Each document operation rebuilds a batch from the raw bytes with Packer and calls the
 * implementation. It then translates ConfigurationError, ServiceUnavailable and BatchFormatError
 * into the matching IDL exceptions with the same message, which SessionStubBridge turns back on
 * the client side. Any SystemException or IOException, including one from unpacking, is rethrown
 * as AssertionError.
 */
package no.zenlara.idl.documentprocessing;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.documentprocessing.batch_format_error;
import no.zenlara.idl.orb.documentprocessing.configuration_error;
import no.zenlara.idl.orb.documentprocessing.service_unavailable;
import no.zenlara.idl.orb.documentprocessing.sessionPOA;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class SessionImplBridge extends sessionPOA {
  private ISession impl;
  
  public SessionImplBridge(ISession impl) {
    this.impl = impl;
  }
  
  public void add_documents(byte[] documents ) throws configuration_error,service_unavailable,batch_format_error {
      try {
    
      // Unpack the documents parameter
      IPacket documents__packet = new Packet(0,"");
      OutputStream documents__os = documents__packet.getOutputStream();
      DataOutputStream documents__dos =
	new DataOutputStream(documents__os);
      // The bytes are copied into the empty packet so unpackDocumentBatch reads what
      // SessionStubBridge.addDocuments packed on the calling side.
      documents__dos.write(documents);
      no.zenlara.messages.documentmessages.IDocumentBatch documents__iDocumentBatch = Packer.getInstance().unpackDocumentBatch(documents__packet);
      
      
      // The inner try handles only the three domain errors. The outer one handles SystemException
      // and IOException from both unpacking and the call.
      try {
      impl.addDocuments(documents__iDocumentBatch );
      
      return;
      
    } catch (ConfigurationError e) { 
	// getWhat supplies the text that the client side reads back from the IDL exception's what
	// field.
	throw new configuration_error(e.getWhat());
    } catch (ServiceUnavailable e) { 
	throw new service_unavailable(e.getWhat());
    } catch (BatchFormatError e) { 
	throw new batch_format_error(e.getWhat());
    }
      
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  /**
   * Follows the same unpack, call and translate sequence as add_documents, with the catch clauses
   * in the order of this method's throws list.
   */
  public void update_documents(byte[] documents ) throws service_unavailable,configuration_error,batch_format_error {
      try {
    
      // Unpack the documents parameter
      IPacket documents__packet = new Packet(0,"");
      OutputStream documents__os = documents__packet.getOutputStream();
      DataOutputStream documents__dos =
	new DataOutputStream(documents__os);
      documents__dos.write(documents);
      no.zenlara.messages.documentmessages.IDocumentBatch documents__iDocumentBatch = Packer.getInstance().unpackDocumentBatch(documents__packet);
      
      
      try {
      impl.updateDocuments(documents__iDocumentBatch );
      
      return;
      
    } catch (ServiceUnavailable e) { 
	throw new service_unavailable(e.getWhat());
    } catch (ConfigurationError e) { 
	throw new configuration_error(e.getWhat());
    } catch (BatchFormatError e) { 
	throw new batch_format_error(e.getWhat());
    }
      
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  /**
   * Unlike the two batch operations, decodes an id batch with unpackDocumentIdBatch; the same
   * three domain errors are translated.
   */
  public void remove_documents(byte[] doc_ids ) throws batch_format_error,service_unavailable,configuration_error {
      try {
    
      // Unpack the doc_ids parameter
      IPacket doc_ids__packet = new Packet(0,"");
      OutputStream doc_ids__os = doc_ids__packet.getOutputStream();
      DataOutputStream doc_ids__dos =
	new DataOutputStream(doc_ids__os);
      doc_ids__dos.write(doc_ids);
      no.zenlara.messages.documentmessages.IDocumentIdBatch doc_ids__iDocumentIdBatch = Packer.getInstance().unpackDocumentIdBatch(doc_ids__packet);
      
      
      try {
      impl.removeDocuments(doc_ids__iDocumentIdBatch );
      
      return;
      
    } catch (BatchFormatError e) { 
	throw new batch_format_error(e.getWhat());
    } catch (ServiceUnavailable e) { 
	throw new service_unavailable(e.getWhat());
    } catch (ConfigurationError e) { 
	throw new configuration_error(e.getWhat());
    }
      
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  /**
   * Has no domain exceptions to translate; the id string is returned as the implementation gives
   * it.
   */
  public String get_session_id( ) {
      try {
    String result ;
    
    
    
      result = impl.getSessionId();
    return result;   
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

}
