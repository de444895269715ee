package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class FloatCollection extends no.zenlara.messages.documentmessages.KeyValuePair implements no.zenlara.messages.documentmessages.IFloatCollection  {


  /**
   * Holds Float objects only. writeObject casts each element to Float and unboxes it, so any other
   * type throws ClassCastException and a null element throws NullPointerException.
   */
  protected ArrayList value;
  
  /**
   * Stores the caller's list itself, so later changes by the caller show up in this message.
   * setValue does the same.
   */
  FloatCollection (String key,ArrayList value) {
    super (key);
    this.value = value;
  }

  FloatCollection (String key) {
    super (key);
    value = new ArrayList();
  }

  FloatCollection (DataInputStream in) throws IOException {
    super(in);
    readObject(in);
  }

  public ArrayList getValue() {
    return this.value;
  }

  public void addToValue(float tmp) {
    this.value.add(new Float(tmp));
  }

  public void setValue(ArrayList c) {
    this.value = c;
  }

  private void readObject(DataInputStream in) throws IOException {
    final int num = in.readInt();
    // A negative count is rejected before anything is allocated. Zero yields an empty list, and a
    // count larger than the remaining data ends in EOFException.
    if (num < 0) {
      throw new IOException("Invalid collection length: " + num);
    }

    this.value = new ArrayList();

    for (int j=0; j < num; j++) {
      this.value.add(new Float(in.readFloat()));
    }

  }

  public void writeObject(DataOutputStream out) throws IOException {

    out.writeInt(no.zenlara.messages.documentmessages.DocumentmessagesMsgdefs.FLOAT_COLLECTION.getCode());
    out.writeInt(this.key.length());
    out.writeBytes(this.key);
    // Example: key "ab" with values 1.5 and 2.0 takes 4 + 4 + 2 + 4 + 2*4 = 22 bytes, with code 9
    // first.
    out.writeInt(this.value.size());

    for (Iterator iter = this.value.iterator(); iter.hasNext();) {
      Float d = (Float)iter.next();
      out.writeFloat(d);
    }
      
  }

  /**
   * Accept method for visitor pattern.
   * 
   * @param v A reference to a FloatCollection visitor.
   */
  public void accept( no.zenlara.messages.documentmessages.IDocumentmessagesVisitor v ) {
    v.visit(this);
    v.exit(this);
  }

  /**
   * Print XML representation.
   * 
   * @param os The out stream to write XML representation to.
   */
  public void toXML( OutputStream os ) {
    toXML( os, 0, "" );
  }

  /**
   * Print XML representation with name and indentation.
   *
   * @param os The out stream to write XML representation to.
   * @param indent An integer value giving number of white spaces to indent 
   *        as an integer.
   * @param n name attribute. Useful if message appear in a collection or 
   *        with in some other container. If used, the n should be placed
   *        in quites by the application.
   */
  public void toXML( OutputStream os, int indent, String n ) {

    StringBuffer i = new StringBuffer ( indent );
    for ( int j=0; j < indent; j++ ) {
      i.append( " " );
    }
    PrintWriter out = new PrintWriter( os );

    // FloatCollection object
    out.print( i.toString() );
    if (n.equals("")) {
      out.print( "<float_collection>\n" );
    } else {
      out.print( "<float_collection name=\"" );
      out.print( n );
      out.print( "\">\n" );
    }
    
    // key field.
    out.print( i ); out.print( "  <string name=\"key\" value=\"" ); out.print( XMLUtil.entitySubstitute( String.valueOf( this.key ) ) ); out.print( "\"/>\n" );
    // value field.
    out.print( i ); out.print( "  <floatCollection name=\"value\">\n" );
    out.flush();
    for (Iterator iterator = this.value.iterator(); iterator.hasNext();) {
      // Each value prints through Float.toString, so 2.0 appears as "2.0" and very large values
      // appear in exponent form.
      out.print( i ); out.print( "  <float value=\"" ); out.print( iterator.next().toString() ); out.print( "\"/>\n" );
    }
    out.print( i ); out.print( "  </floatCollection>\n" );
    
    out.print( i.toString() );    
    out.print( "</float_collection>\n" );
    
    out.flush();

  }
  
  public int getMsgCode() {
    return no.zenlara.messages.documentmessages.DocumentmessagesMsgdefs.FLOAT_COLLECTION.getCode();
  }
    
}
