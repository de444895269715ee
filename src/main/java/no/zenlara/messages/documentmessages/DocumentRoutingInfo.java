/*
 * Ties a document id (exiid) to an internal id (intid) and an int rts_col, with binary, visitor
 * and XML forms. The stream form is this type's code, the document id and the internal id each
 * with its own code, then rts_col as four bytes; readObject reads them back in that order.
 * writeObject and toXML call both nested ids directly, while accept skips either one when it is
 * null.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class DocumentRoutingInfo implements IDocumentRoutingInfo
{

  protected IDocumentId exiid;
  protected IInternalId intid;
  protected int rts_col;

  DocumentRoutingInfo( IDocumentId exiid, IInternalId intid, int rts_col )
  {
    this.exiid = exiid;
    this.intid = intid;
    this.rts_col = rts_col;
  }

  DocumentRoutingInfo( DataInputStream in )
  throws IOException
  {
    readObject( in );
  }

  public IDocumentId getExiid()
  {
    return exiid;
  }

  public void setExiid( IDocumentId v )
  {
    this.exiid = v;
  }

  public IInternalId getIntid()
  {
    return intid;
  }

  public void setIntid( IInternalId v )
  {
    this.intid = v;
  }

  public int getRtsCol()
  {
    return rts_col;
  }

  public void setRtsCol( int v )
  {
    this.rts_col = v;
  }

  private void readObject( DataInputStream in )
  throws IOException
  {
    // Each nested id's code decides whether its reader runs; with a different code that field
    // stays null and its body is not read.
    DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
    IDocumentId entity = null;
    if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID )
      entity = new DocumentId( in );
    this.exiid = entity;
    DocumentmessagesMsgdefs type1 = DocumentmessagesMsgdefs.get( in.readInt() );
    IInternalId entity1 = null;
    if ( type1 == DocumentmessagesMsgdefs.INTERNAL_ID )
      entity1 = new InternalId( in );
    this.intid = entity1;
    // rts_col is read last because writeObject writes it after both ids.
    this.rts_col = in.readInt();
  }

  public void writeObject( DataOutputStream out )
  throws IOException
  {
    out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_ROUTING_INFO.getCode() );
    exiid.writeObject( out );
    intid.writeObject( out );
    out.writeInt( rts_col );
  }

  //For handling by visitors
  public void accept( IDocumentmessagesVisitor v )
  {
    v.visit( this );
    // Nested ids are visited in stream order, exiid before intid, between this object's visit and
    // exit.
    if ( exiid != null ) exiid.accept( v );
    if ( intid != null ) intid.accept( v );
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
      out.print( "<document_routing_info>\n" );
    else {
      out.print( "<document_routing_info name=\"" );
      out.print( name );
      out.print( "\">\n" );
    }
    // Flushed before each nested dump, because exiid and intid write through their own
    // PrintWriters and their output must follow the text already printed here.
    out.flush();
    exiid.toXML( os, indent + 4, "exiid" );
    out.flush();
    intid.toXML( os, indent + 4, "intid" );
    out.print( i );
    out.print( "  <int name=\"rts_col\" value=\"" );
    out.print( rts_col );
    out.print( "\"/>\n" );
 
    out.print( i.toString() );
    out.print( "</document_routing_info>\n" );
    out.flush();
  }

  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.DOCUMENT_ROUTING_INFO.getCode();
  }
}
