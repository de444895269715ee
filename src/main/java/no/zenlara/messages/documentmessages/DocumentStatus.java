/*
 * Records a document's processing state: the active batch id, whether the indexing engine has
 * persisted it, the last batch stage, the last error message and its module, an int last-modified
 * value and the document's id. writeObject emits this type's code, then the fields in declaration
 * order. Strings go out as a char count plus one byte per char, the boolean as one byte, the stage
 * as its batch_stage code and the id in its own framed form. readObject runs from the stream
 * constructor after the caller has consumed this type's code, and it must read the fields back in
 * exactly that order. The XML dump lists the scalar fields first and nests the id last.
 */
package no.zenlara.messages.documentmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class DocumentStatus implements IDocumentStatus
{

  protected String active_batch_id;
  protected boolean persisted_by_indexing_engine;
  protected batch_stage last_stage;
  protected String last_error_msg;
  protected String last_error_msg_module;
  protected int last_modified;
  protected IDocumentId doc_id;

  DocumentStatus( String active_batch_id, boolean persisted_by_indexing_engine, batch_stage last_stage, String last_error_msg, String last_error_msg_module, int last_modified, IDocumentId doc_id )
  {
    this.active_batch_id = active_batch_id;
    this.persisted_by_indexing_engine = persisted_by_indexing_engine;
    this.last_stage = last_stage;
    this.last_error_msg = last_error_msg;
    this.last_error_msg_module = last_error_msg_module;
    this.last_modified = last_modified;
    this.doc_id = doc_id;
  }

  DocumentStatus( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public String getActiveBatchId()
  {
    return active_batch_id;
  }

  public void setActiveBatchId( String v )
  {
    this.active_batch_id = v;
  }

  public boolean getPersistedByIndexingEngine()
  {
    return persisted_by_indexing_engine;
  }

  public void setPersistedByIndexingEngine( boolean v )
  {
    this.persisted_by_indexing_engine = v;
  }

  public batch_stage getLastStage()
  {
    return last_stage;
  }

  public void setLastStage( batch_stage v )
  {
    this.last_stage = v;
  }

  public String getLastErrorMsg()
  {
    return last_error_msg;
  }

  public void setLastErrorMsg( String v )
  {
    this.last_error_msg = v;
  }

  public String getLastErrorMsgModule()
  {
    return last_error_msg_module;
  }

  public void setLastErrorMsgModule( String v )
  {
    this.last_error_msg_module = v;
  }

  public int getLastModified()
  {
    return last_modified;
  }

  public void setLastModified( int v )
  {
    this.last_modified = v;
  }

  public IDocumentId getDocId()
  {
    return doc_id;
  }

  public void setDocId( IDocumentId v )
  {
    this.doc_id = v;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    int bytes = in.readInt();
    byte[] buffer = readBytes( in, bytes );
    this.active_batch_id = new String( buffer, java.nio.charset.StandardCharsets.ISO_8859_1 );
    // readBoolean reads the single byte written by writeBoolean; any nonzero byte reads as true.
    this.persisted_by_indexing_engine = in.readBoolean();
    // The stage travels as its int code and is turned back by batch_stage.get, so get and getCode
    // must map one to one for the value to round-trip.
    this.last_stage = batch_stage.get( in.readInt() );
    int bytes2 = in.readInt();
    byte[] buffer2 = readBytes( in, bytes2 );
    this.last_error_msg = new String( buffer2, java.nio.charset.StandardCharsets.ISO_8859_1 );
    int bytes3 = in.readInt();
    byte[] buffer3 = readBytes( in, bytes3 );
    this.last_error_msg_module = new String( buffer3, java.nio.charset.StandardCharsets.ISO_8859_1 );
    // last_modified travels as a plain four-byte big-endian int with no conversion.
    this.last_modified = in.readInt();
    // The document id comes last, after its own type code; a code other than DOCUMENT_ID leaves
    // doc_id null and reads no id body.
    DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
    IDocumentId entity = null;
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID )
      entity = new DocumentId( in );
    this.doc_id = entity;
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_STATUS.getCode() );
    // Example: an active batch id "b1" goes out as the int 2 followed by the two bytes of "b1".
    out.writeInt( active_batch_id.length() );
    out.writeBytes( active_batch_id );
    out.writeBoolean( persisted_by_indexing_engine );
    // Only the stage's code is written; its name appears only in the XML dump.
    out.writeInt( last_stage.getCode() );
    out.writeInt( last_error_msg.length() );
    out.writeBytes( last_error_msg );
    out.writeInt( last_error_msg_module.length() );
    out.writeBytes( last_error_msg_module );
    // Written after both error strings and before the id, matching the read order.
    out.writeInt( last_modified );
    doc_id.writeObject( out );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    v.visit( this );
    // doc_id is visited only when present, between this object's visit and exit.
    if ( doc_id != null ) doc_id.accept( v );
    v.exit( this );
  }

  //For xml dumping
  public void toXML( OutputStream os )
  {
    toXML( os, 0, "" );
  }

  public void toXML( OutputStream os, int indent, String name )
  {
    StringBuffer i = new StringBuffer( indent );
    for ( int j=0;j<indent;j++ ) i.append( " " );

    PrintWriter out = new PrintWriter( os );

    out.print( i.toString() );
    if ( name.equals("") )
      out.print( "<document_status>\n" );
    else {
      out.print( "<document_status name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    // Each scalar line is prefixed by the indent spaces plus two, so with indent 0 the fields sit
    // at column 2 and the nested id at column 4.
    out.print( i );
    out.print( "  <string name=\"active_batch_id\" value=\"" );
    out.print( XMLUtil.entitySubstitute( String.valueOf( active_batch_id ) ) );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <bool name=\"persisted_by_indexing_engine\" value=\"" );
    out.print( persisted_by_indexing_engine );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <batch_stage name=\"last_stage\" value=\"" );
    // The XML shows the stage by its name rather than by its wire code.
    out.print( last_stage.getName() );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <string name=\"last_error_msg\" value=\"" );
    // A null message or module prints as "null" through String.valueOf, and the values pass
    // through entitySubstitute.
    out.print( XMLUtil.entitySubstitute( String.valueOf( last_error_msg ) ) );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <string name=\"last_error_msg_module\" value=\"" );
    out.print( XMLUtil.entitySubstitute( String.valueOf( last_error_msg_module ) ) );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <int name=\"last_modified\" value=\"" );
    out.print( last_modified );
    out.print( "\"/>\n" );
    // Flushed so the field lines reach os before doc_id writes its nested element through its own
    // PrintWriter.
    out.flush();
    doc_id.toXML( os, indent + 4, "doc_id" );
    out.print( i.toString() );
    out.print( "</document_status>\n" );
    out.flush();
  }

  /**
   * Reads exactly length bytes in chunks of at most 8192, growing the buffer only as bytes arrive;
   * a negative length raises IOException, an early end of stream raises EOFException, and a length
   * of 0 yields an empty string.
   */
  private static byte[] readBytes( DataInputStream in, int length )
  throws IOException
  {
    if ( length < 0 )
      throw new IOException( "Invalid length: " + length );
    byte[] chunk = new byte[Math.min( length, 8192 )];
    ByteArrayOutputStream buf = new ByteArrayOutputStream( chunk.length );
    int remaining = length;
    while ( remaining > 0 )
    {
      int n = in.read( chunk, 0, Math.min( remaining, chunk.length ) );
      if ( n < 0 )
        throw new EOFException();
      buf.write( chunk, 0, n );
      remaining -= n;
    }
    return buf.toByteArray();
  }

  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.DOCUMENT_STATUS.getCode();
  }
}
