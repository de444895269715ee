/*
 * Holds a list of document status entries and converts it between object form, a binary stream and
 * indented XML. writeObject emits the batch message code, the entry count and then each entry in
 * turn. The stream constructor starts reading at the count, so its caller must already have
 * consumed that code, as DocumentmessagesMessageDistributer.packetReceived does. accept and toXML
 * walk the same list in order and hand each entry to its own accept or toXML.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A batch of documents and their associated status
 * 
 */
class DocumentStatusBatch implements IDocumentStatusBatch
{
   /**
    * Raw list shared by reference with whoever passed it in. writeObject and accept cast each
    * element to IDocumentStatus, and toXML casts each to DocumentStatus.
    */
   protected ArrayList documents;

   /** 
    * Creates a DocumentStatusBatch object
    * @param documents All documents in the batch located within the list
    */
   DocumentStatusBatch( ArrayList documents )
   {
      this.documents = documents;
   }

   /** 
    * Creates a DocumentStatusBatch object
    */
   DocumentStatusBatch( )
   {
      this.documents = new ArrayList();
   }

   DocumentStatusBatch( DataInputStream in )  throws IOException { readObject( in ); }
   public ArrayList getDocuments() { return this.documents; }

   public void addToDocuments( IDocumentStatus tmp ) { this.documents.add( tmp ); }
   public void setDocuments( ArrayList c ) { this.documents = c; }

   private void readObject( DataInputStream in )  throws IOException
   {
      int num = in.readInt();
      // A negative count from a damaged stream is refused here; otherwise the loop would not run
      // and the batch would silently come out empty.
      if ( num < 0 )
      {
         throw new IOException( "Invalid element count: " + num );
      }
      this.documents = new ArrayList();
      for ( int j = 0 ; j < num ; j++ )
      {
         // Each entry starts with its own message code. Any code other than DOCUMENT_STATUS adds a
         // null element and reads no entry body.
         DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
         IDocumentStatus entity = null;
         if ( type == DocumentmessagesMsgdefs.DOCUMENT_STATUS ) entity = new DocumentStatus( in );
         this.documents.add( entity );
      }
   }

   public void writeObject( DataOutputStream p_out )  throws IOException
   {
      p_out.writeInt( DocumentmessagesMsgdefs.DOCUMENT_STATUS_BATCH.getCode() );
      p_out.writeInt( this.documents.size() );
      Iterator iter = this.documents.iterator();
      while ( iter.hasNext() )
      {
         ( ( IDocumentStatus )iter.next() ).writeObject( p_out );
      }
   }

   public void accept( IDocumentmessagesVisitor v )
   {
      v.visit( this );
      v.collectionStart( "documents" );
      Iterator iter = this.documents.iterator();
      while ( iter.hasNext() )
      {
         ( ( IDocumentStatus )iter.next() ).accept( v );
      }
      v.exit( this );
   }

     
   public void toXML( OutputStream os )
   {
      toXML( os, 0, "" );
   }

   public void toXML( OutputStream os, int indent, String name )
   {
      // Indent example: indent 2 and name "x" give the line '  <document_status_batch name="x">',
      // the collection tag at 4 spaces and the entries at indent 6.
      StringBuffer i = new StringBuffer( indent );
      for ( int j = 0 ; j < indent ; j++ ) i.append( " " );
      PrintWriter out = new PrintWriter( os );

      out.print( i.toString() );
      if (name.equals("")) {
         out.print( "<document_status_batch>\n" );
      } else {  
         out.print( "<document_status_batch" );
         out.print(" name=\""+ name + "\">\n" );
      }


      out.print( i );
      out.print( "  <document_statusCollection name=\"documents\">\n" );
      // The entries write to os through their own path, so this writer's buffer is flushed first
      // to keep the opening tags ahead of them.
      out.flush();
      for ( Iterator iterator = this.documents.iterator() ; iterator.hasNext() ; )
         ( ( DocumentStatus )iterator.next() ).toXML( os, indent + 4, "" );
      out.print( i );
      out.print( "  </document_statusCollection>\n" );
      out.print( i.toString() );
      out.print( "</document_status_batch>\n" );
      out.flush();
   }

   public int getMsgCode()
   {
      return DocumentmessagesMsgdefs.DOCUMENT_STATUS_BATCH.getCode();
   }

}
