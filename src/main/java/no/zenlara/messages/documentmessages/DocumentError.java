/*
 * Carries one error report: a document id, a module name and a message, with binary, visitor and
 * XML forms. The binary layout is this type's code, then the nested id (which writes its own
 * DOCUMENT_ID code), then each string as an int length followed by one byte per character.
 * readObject reads the same sequence in the same order, starting after the caller has consumed
 * this type's code. readBytes pulls exactly the stated number of bytes for each string.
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

class DocumentError implements IDocumentError
{

  protected IDocumentId id;
  protected String module;
  protected String error_message;

  DocumentError( IDocumentId id, String module, String error_message )
  {
    this.id = id;
    this.module = module;
    this.error_message = error_message;
  }

  DocumentError( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public IDocumentId getId()
  {
    return id;
  }

  public void setId( IDocumentId v )
  {
    this.id = v;
  }

  public String getModule()
  {
    return module;
  }

  public void setModule( String v )
  {
    this.module = v;
  }

  public String getErrorMessage()
  {
    return error_message;
  }

  public void setErrorMessage( String v )
  {
    this.error_message = v;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    // The id's type code is read here and the DocumentId constructor reads the rest; with any
    // other code id stays null and no id bytes are consumed.
    DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
    IDocumentId entity = null;
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID )
      entity = new DocumentId( in );
    this.id = entity;

    int bytes = in.readInt();
    byte[] buffer = readBytes( in, bytes );
    // Decoded with ISO-8859-1, as writeBytes wrote them.
    this.module = new String( buffer, java.nio.charset.StandardCharsets.ISO_8859_1 );
    int bytes1 = in.readInt();
    byte[] buffer1 = readBytes( in, bytes1 );
    this.error_message = new String( buffer1, java.nio.charset.StandardCharsets.ISO_8859_1 );
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_ERROR.getCode() );
    id.writeObject( out );
    // The length is the char count, and writeBytes keeps only the low byte of each char, so
    // strings round-trip exactly when every char is at most U+00FF; for example "abc" goes out as
    // 3 followed by 0x61 0x62 0x63.
    out.writeInt( module.length() );
    out.writeBytes( module );
    out.writeInt( error_message.length() );
    out.writeBytes( error_message );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    v.visit( this );
    // The id is visited only when present, between this object's visit and exit.
    if ( id != null ) id.accept( v );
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
      out.print( "<document_error>\n" );
    else {
      out.print( "<document_error name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    // Flushed so the opening tag reaches os before the id writes through its own PrintWriter.
    out.flush();
    id.toXML( os, indent + 4, "id" );
    out.print( i );
    out.print( "  <string name=\"module\" value=\"" );
    // String.valueOf turns a null field into the text "null"; values pass through
    // entitySubstitute, while the name attribute above is printed as given.
    out.print( XMLUtil.entitySubstitute( String.valueOf( module ) ) );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <string name=\"error_message\" value=\"" );
    out.print( XMLUtil.entitySubstitute( String.valueOf( error_message ) ) );
    out.print( "\"/>\n" );
 
    out.print( i.toString() );
    out.print( "</document_error>\n" );
    out.flush();
  }

  /**
   * Reads in chunks of at most 8192 bytes, so the buffer grows only as bytes arrive and an early
   * end of stream raises EOFException. A length of 20000 reads 8192, 8192 and 3616 bytes when each
   * read fills its request, and a length of 0 returns an empty array.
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
    return DocumentmessagesMsgdefs.DOCUMENT_ERROR.getCode();
  }
}
