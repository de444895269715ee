/*
 * Groups error reports into one list that is written to a stream, walked by a visitor or dumped as
 * XML. The stream form is this type's code, a count, then each error in its own framed form.
 * readObject is called by the stream constructor after the caller has consumed this type's code,
 * and it rebuilds the list in the same order. The list object is shared with whoever passes it in
 * or gets it back.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class DocumentErrors implements IDocumentErrors
{

  protected ArrayList errors;

  DocumentErrors( ArrayList errors )
  {
    this.errors = errors;
  }

  DocumentErrors( )
  {
    this.errors = new ArrayList();
  }

  DocumentErrors( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public ArrayList getErrors()
  {
    return errors;
  }

  public void addToErrors( IDocumentError tmp )
  {
    errors.add( tmp );
  }

  public void setErrors( ArrayList c )
  {
    this.errors = c;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    int num = in.readInt();
    // A negative count is rejected; a count of zero reads no elements and leaves an empty list.
    if ( num < 0 )
      throw new IOException( "Invalid element count: " + num );
    errors = new ArrayList();
    for ( int j=0;j<num;j++ )
    {
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
      IDocumentError entity = null;
      // A type code other than DOCUMENT_ERROR stores null in that slot without reading the element
      // body.
      if ( type == DocumentmessagesMsgdefs.DOCUMENT_ERROR )
        entity = new DocumentError( in );
      errors.add( entity );
    }
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_ERRORS.getCode() );
    out.writeInt( errors.size() );

    Iterator iter = errors.iterator();
    while ( iter.hasNext() )
      (( IDocumentError ) iter.next()).writeObject( out );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    v.visit( this );
    // The collection name "errors" is reported before the elements are visited in list order, and
    // exit follows the last one.
    v.collectionStart( "errors" );

    Iterator iter = errors.iterator();
    while ( iter.hasNext() )
      (( IDocumentError ) iter.next()).accept( v );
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
      out.print( "<document_errors>\n" );
    else {
      out.print( "<document_errors name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    out.print( i );
    out.print( "  <document_errorCollection name=\"errors\">\n" );
    // Flushed before the children write through their own PrintWriters, so the collection's
    // opening tag lands first.
    out.flush();
    Iterator iterator = errors.iterator();
    while ( iterator.hasNext() )
      (( DocumentError ) iterator.next()).toXML( os, indent+4, "" );

    out.print( i );
    out.print( "  </document_errorCollection>\n" );
    out.print( i.toString() );
    out.print( "</document_errors>\n" );
    out.flush();
  }

  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.DOCUMENT_ERRORS.getCode();
  }
}
