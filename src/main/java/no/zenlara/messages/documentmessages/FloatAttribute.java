package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

/**
 * Wire layout written by writeObject: int code 5, int key length, the key bytes, then a 4-byte
 * float.
 */
class FloatAttribute extends no.zenlara.messages.documentmessages.KeyValuePair implements no.zenlara.messages.documentmessages.IFloatAttribute  {


  protected float value;
  
  FloatAttribute (String key,float value) {
    super (key);
    this.value = value;
  }

  /**
   * super(in) must consume the key part. readObject then reads only the trailing float, mirroring
   * the write order.
   */
  FloatAttribute (DataInputStream in) throws IOException {
    super(in);
    readObject(in);
  }

  public float getValue() {
    return this.value;
  }

  public void setValue(float v) {
    this.value = v;
  }

  private void readObject(DataInputStream in) throws IOException {
    this.value = in.readFloat();
  }

  public void writeObject(DataOutputStream out) throws IOException {

    out.writeInt(no.zenlara.messages.documentmessages.DocumentmessagesMsgdefs.FLOAT_ATTRIBUTE.getCode());
    // writeBytes keeps only the low eight bits of each char, so the char count written here equals
    // the number of key bytes that follow.
    out.writeInt(this.key.length());
    out.writeBytes(this.key);
    out.writeFloat(this.value);
      
  }

  /**
   * Accept method for visitor pattern.
   * 
   * @param v A reference to a FloatAttribute visitor.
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

    // A negative indent throws NegativeArraySizeException here.
    StringBuffer i = new StringBuffer ( indent );
    for ( int j=0; j < indent; j++ ) {
      i.append( " " );
    }
    PrintWriter out = new PrintWriter( os );

    // FloatAttribute object
    out.print( i.toString() );
    // An empty n omits the name attribute. n is printed unescaped, and a null n throws
    // NullPointerException.
    if (n.equals("")) {
      out.print( "<float_attribute>\n" );
    } else {
      out.print( "<float_attribute name=\"" );
      out.print( n );
      out.print( "\">\n" );
    }
    
    // key field.
    out.print( i ); out.print( "  <string name=\"key\" value=\"" ); out.print( XMLUtil.entitySubstitute( String.valueOf( this.key ) ) ); out.print( "\"/>\n" );
    // value field.
    out.print( i ); out.print( "  <float name=\"value\" value=\"" ); out.print( this.value ); out.print( "\"/>\n" );
    
    out.print( i.toString() );    
    out.print( "</float_attribute>\n" );
    
    out.flush();

  }
  
  public int getMsgCode() {
    return no.zenlara.messages.documentmessages.DocumentmessagesMsgdefs.FLOAT_ATTRIBUTE.getCode();
  }
    
}
