/*
 * Names a batch with a string id and holds the document ids in it, in binary, visitor and XML
 * forms. The stream form is this type's code, the batch id as a length plus bytes, the element
 * count, then each DocumentId with its own code. readObject reads the same fields in that order
 * after the caller has taken this type's code. The constructor without a list still needs a batch
 * id and starts with an empty list. A list passed in or returned is the batch's own object.
 */
package no.zenlara.messages.documentmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class DocumentIdBatch implements IDocumentIdBatch
{

  protected String batch_id;
  protected ArrayList doc_ids;

  DocumentIdBatch( String batch_id, ArrayList doc_ids )
  {
    this.batch_id = batch_id;
    this.doc_ids = doc_ids;
  }

  DocumentIdBatch( String batch_id )
  {
    this.batch_id = batch_id;
    this.doc_ids = new ArrayList();
  }

  DocumentIdBatch( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public String getBatchId()
  {
    return batch_id;
  }

  public void setBatchId( String v )
  {
    this.batch_id = v;
  }

  public ArrayList getDocIds()
  {
    return doc_ids;
  }

  public void addToDocIds( IDocumentId tmp )
  {
    doc_ids.add( tmp );
  }

  public void setDocIds( ArrayList c )
  {
    this.doc_ids = c;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    // The batch id is read before the element count, matching writeObject.
    int bytes = in.readInt();
    byte[] buffer = readBytes( in, bytes );
    this.batch_id = new String( buffer, java.nio.charset.StandardCharsets.ISO_8859_1 );
    int num = in.readInt();
    // A negative count is rejected; zero gives an empty list.
    if ( num < 0 )
      throw new IOException( "Invalid element count: " + num );
    doc_ids = new ArrayList();
    for ( int j=0;j<num;j++ )
    {
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
      IDocumentId entity = null;
      // Any code other than DOCUMENT_ID stores null for that slot and reads no id body.
      if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID )
        entity = new DocumentId( in );
      doc_ids.add( entity );
    }
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_ID_BATCH.getCode() );
    out.writeInt( batch_id.length() );
    out.writeBytes( batch_id );
    // This count is the number of ids, which readers use to know how many framed ids follow the
    // batch id.
    out.writeInt( doc_ids.size() );

    Iterator iter = doc_ids.iterator();
    while ( iter.hasNext() )
      (( IDocumentId ) iter.next()).writeObject( out );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    v.visit( this );
    // Order: visit, collectionStart for "doc_ids", each id's visit and exit in list order, then
    // exit.
    v.collectionStart( "doc_ids" );

    Iterator iter = doc_ids.iterator();
    while ( iter.hasNext() )
      (( IDocumentId ) iter.next()).accept( v );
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
      out.print( "<document_id_batch>\n" );
    else {
      out.print( "<document_id_batch name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    out.print( i );
    out.print( "  <string name=\"batch_id\" value=\"" );
    out.print( XMLUtil.entitySubstitute( String.valueOf( batch_id ) ) );
    out.print( "\"/>\n" );
    out.print( i );
    // With indent 2 the batch tag sits at 2 spaces, the batch_id and collection tags at 4, and
    // each id at 6.
    out.print( "  <document_idCollection name=\"doc_ids\">\n" );
    // Flushed so the text printed so far precedes the ids, which write through their own
    // PrintWriters.
    out.flush();
    Iterator iterator = doc_ids.iterator();
    while ( iterator.hasNext() )
      (( DocumentId ) iterator.next()).toXML( os, indent+4, "" );

    out.print( i );
    out.print( "  </document_idCollection>\n" );
    out.print( i.toString() );
    out.print( "</document_id_batch>\n" );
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
    return DocumentmessagesMsgdefs.DOCUMENT_ID_BATCH.getCode();
  }
}
