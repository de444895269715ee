/*
 * Identifies a document by two strings, an id and a collection id, and is the innermost element
 * nested by the other messages in this package. writeObject emits the DOCUMENT_ID code, then each
 * string as a char count followed by one byte per char. The stream constructor reads only the two
 * strings, because the enclosing reader has already consumed the code to pick this class.
 * getMsgCode returns the same code that writeObject puts first.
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

class DocumentId implements IDocumentId
{

  protected String id;
  protected String collection_id;

  DocumentId( String id, String collection_id )
  {
    this.id = id;
    this.collection_id = collection_id;
  }

  DocumentId( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public String getId()
  {
    return id;
  }

  public void setId( String v )
  {
    this.id = v;
  }

  public String getCollectionId()
  {
    return collection_id;
  }

  public void setCollectionId( String v )
  {
    this.collection_id = v;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    // The strings are read in the order writeObject wrote them, id before collection_id, each
    // decoded one byte per char.
    int bytes = in.readInt();
    byte[] buffer = readBytes( in, bytes );
    // Decoded with ISO-8859-1, as writeBytes wrote them.
    this.id = new String( buffer, java.nio.charset.StandardCharsets.ISO_8859_1 );
    int bytes1 = in.readInt();
    byte[] buffer1 = readBytes( in, bytes1 );
    this.collection_id = new String( buffer1, java.nio.charset.StandardCharsets.ISO_8859_1 );
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_ID.getCode() );
    // Example: id "d7" in collection "c1" is written as the code, 2, the bytes of "d7", 2, and the
    // bytes of "c1".
    out.writeInt( id.length() );
    out.writeBytes( id );
    out.writeInt( collection_id.length() );
    out.writeBytes( collection_id );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    // There are no nested messages, so exit follows visit directly.
    v.visit( this );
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
      out.print( "<document_id>\n" );
    else {
      out.print( "<document_id name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    out.print( i );
    out.print( "  <string name=\"id\" value=\"" );
    // A null id or collection_id prints as "null" through String.valueOf.
    out.print( XMLUtil.entitySubstitute( String.valueOf( id ) ) );
    out.print( "\"/>\n" );
    out.print( i );
    out.print( "  <string name=\"collection_id\" value=\"" );
    out.print( XMLUtil.entitySubstitute( String.valueOf( collection_id ) ) );
    out.print( "\"/>\n" );
 
    out.print( i.toString() );
    out.print( "</document_id>\n" );
    out.flush();
  }

  /**
   * Reads exactly length bytes in chunks of at most 8192; a negative length raises IOException and
   * an early end of stream raises EOFException.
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
    return DocumentmessagesMsgdefs.DOCUMENT_ID.getCode();
  }
}
