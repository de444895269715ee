/*
 * Exception for errors while visiting a node; given only a cause, it supplies a fixed default
 * message.
 */
package no.zenlara.ftree;

public class FNodeVisitException extends FTreeException {
  public FNodeVisitException(String m, Exception e) {
    super(m, e);
  }
  public FNodeVisitException(String m) {
    super(m);
  }
  public FNodeVisitException(Exception e) {
    this("Error visitng FNode", e);
  }
}
