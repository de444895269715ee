package no.zenlara.util;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;

/**
 * <p>
 * Writes with indentation
 * </p>
 */
public class IndentWriter extends PrintWriter {

  /**
   * Maximum indentation.
   */
  public static final int MAXINDENT = 80;

  /**
   * A string of white space up to <code>MAXINDENT</code>.
   */
  private static final String space;

  /**
   * Set up whitespace
   */
  static {
    // space holds MAXINDENT spaces, which is the most lnprint can write from it.
    char[] chars = new char[MAXINDENT];
    Arrays.fill(chars, ' ');

    space = new String(chars);
  }

  
  public IndentWriter(OutputStream output) {
    super(output);
  }
  
  public IndentWriter(OutputStream output, boolean autoflush) {
    super(output, autoflush);
  }
  
  public IndentWriter(Writer output) {
    super(output);
  }
  
  public IndentWriter(Writer output, boolean autoflush) {
    super(output, autoflush);
  }
  
  /**
   * indentDelta starts at 0, so indent and outdent do nothing until setIndentDelta is called.
   */
  private int indentDelta;
  private int indent;

  /**
   * Returns the number of spaces added or removed per indentation step.
   */
  public final int getIndentDelta() {
    return indentDelta;
  }

  /**
   * Sets the number of spaces added or removed per indentation step.
   */
  public final void setIndentDelta(int delta) {
    this.indentDelta = delta;
  }
  
  /**
   * Indents by <code>indentDelta</code> * spaces. If <code>indentDelta</code>
   * negative indent is decreasing.
   */
  public final void indent() {
    // Wraps around using the modulo. With a delta of 4 and MAXINDENT 80, the indent goes from 76
    // to 0 instead of 80.
    indent = Math.max(0, (indent + getIndentDelta()) % MAXINDENT);
  }
  
  /**
   * Decrements by <code>indentDelta</code> spaces.
   */
  public final void outdent() {
    indent = Math.max(0, (indent - getIndentDelta()) % MAXINDENT);
  }
  
  /**
   * The newline is written before the text, not after it, and is always "\n" whatever the
   * platform.
   */
  public final void lnprint(String string) {
    write("\n");
    write(space, 0, indent);
    write(string);
  }

  public final void lnprint(StringBuffer buffer) {
    lnprint(buffer.toString());
  }
  
}
