package no.zenlara.messages.documentmessages;

import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;

/**
 * A documented interface for a BatchInfoCheetahMessage.
 */
public interface IBatchInfoCheetahMessage extends ICheetahMessage {

  /**
   * Accept method for visitor pattern.
   * 
   * @param v A reference to a BatchInfo visitor.
   */
  public void accept( no.zenlara.messages.documentmessages.IDocumentmessagesVisitor v);

  /**
   * Print XML representation.
   * 
   * @param os The out stream to write XML representation to.
   */
  public void toXML( OutputStream os );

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
  public void toXML( OutputStream os, int indent, String n);

  /**
   * The matching constant, DocumentmessagesMsgdefs.BATCH_INFO, has code 17, its index in
   * declaration order. FloatAttribute shows the pattern of returning the constant's code and
   * writing it first.
   */
  public int getMsgCode();
      

}
