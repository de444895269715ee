/*
 * Holds an ordered list of document descriptors and moves it between a binary stream, a visitor
 * and an indented XML dump. writeObject emits this type's code, the element count and then each
 * descriptor, which writes its own code first. The stream constructor expects the caller to have
 * already consumed the batch's own code, so it reads only the count and the elements. The list is
 * shared by reference through the list constructor, getDescriptors and setDescriptors, so changes
 * made through any of them are seen by the batch.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class DocumentDescriptorBatch implements IDocumentDescriptorBatch
{

  protected ArrayList descriptors;

  DocumentDescriptorBatch( ArrayList descriptors )
  {
    this.descriptors = descriptors;
  }

  DocumentDescriptorBatch( )
  {
    this.descriptors = new ArrayList();
  }

  DocumentDescriptorBatch( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public ArrayList getDescriptors()
  {
    return descriptors;
  }

  public void addToDescriptors( IDocumentDescriptor tmp )
  {
    descriptors.add( tmp );
  }

  public void setDescriptors( ArrayList c )
  {
    this.descriptors = c;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    int num = in.readInt();
    // A negative count is rejected before any list is built; a count of zero gives an empty list
    // and reads no elements.
    if ( num < 0 )
      throw new IOException( "Invalid element count: " + num );
    descriptors = new ArrayList();
    for ( int j=0;j<num;j++ )
    {
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
      IDocumentDescriptor entity = null;
      // Each element is preceded by its type code; any other code stores null in that slot and
      // reads nothing more for that element.
      if ( type == DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR )
        entity = new DocumentDescriptor( in );
      descriptors.add( entity );
    }
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR_BATCH.getCode() );
    out.writeInt( descriptors.size() );

    Iterator iter = descriptors.iterator();
    while ( iter.hasNext() )
      (( IDocumentDescriptor ) iter.next()).writeObject( out );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    v.visit( this );
    v.collectionStart( "descriptors" );

    // The visitor sees visit, then collectionStart, then each descriptor's own visit and exit in
    // list order, then exit.
    Iterator iter = descriptors.iterator();
    while ( iter.hasNext() )
      (( IDocumentDescriptor ) iter.next()).accept( v );
    v.exit( this );
  }

  //For xml dumping
  public void toXML( OutputStream os )
  {
    toXML( os, 0, "" );
  }

  public void toXML( OutputStream os, int indent, String name )
  {
    // Indent example: with indent 0 the batch tag starts in column 0, the collection tag in column
    // 2 and each descriptor in column 4.
    StringBuffer i = new StringBuffer( indent );
    for ( int j=0;j<indent;j++ ) i.append( " " );

    PrintWriter out = new PrintWriter( os );

    out.print( i.toString() );
    if ( name.equals("") )
      out.print( "<document_descriptor_batch>\n" );
    else {
      out.print( "<document_descriptor_batch name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    out.print( i );
    out.print( "  <document_descriptorCollection name=\"descriptors\">\n" );
    // Each descriptor writes through its own PrintWriter, so this writer's buffered text is
    // flushed to os first to keep the tags in order.
    out.flush();
    Iterator iterator = descriptors.iterator();
    while ( iterator.hasNext() )
      (( DocumentDescriptor ) iterator.next()).toXML( os, indent+4, "" );

    out.print( i );
    out.print( "  </document_descriptorCollection>\n" );
    out.print( i.toString() );
    out.print( "</document_descriptor_batch>\n" );
    out.flush();
  }

  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR_BATCH.getCode();
  }
}
