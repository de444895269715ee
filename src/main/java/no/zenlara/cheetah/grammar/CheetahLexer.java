/*
 * Reads the definition byte by byte, keeping a line and column that only read() advances, and
 * builds each token in nextToken. skip() drops white space and comments. A run of letters, digits
 * and underscores becomes an identifier, and any other single character stands alone. The literals
 * table then turns known keywords and punctuation into their types. A character that is neither in
 * the table nor part of a name fails the call, reporting its position.
 */
package no.zenlara.cheetah.grammar;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.HashMap;
import java.util.Map;

import antlr.CommonToken;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;
import antlr.RecognitionException;

/**
 * Splits a Cheetah definition into the tokens of CheetahTokenTypes. Punctuation comes out as the
 * literal numbers the parser matches (4, 6, 7, 8, 11); keywords as their LITERAL_ numbers; other
 * names as IDENT. White space and // and /* *&#47; comments are skipped.
 */
public class CheetahLexer implements TokenStream, CheetahTokenTypes {
  /**
   * Looked up with the token's text after it is read, so a keyword such as enum becomes
   * LITERAL_enum while enumx stays IDENT.
   */
  private static final Map literals = new HashMap();
  static {
    literals.put(";", new Integer(4));
    literals.put("{", new Integer(6));
    literals.put("}", new Integer(7));
    literals.put(",", new Integer(8));
    literals.put(":", new Integer(11));
    literals.put("enum", new Integer(LITERAL_enum));
    literals.put("root", new Integer(LITERAL_root));
    literals.put("entity", new Integer(LITERAL_entity));
    literals.put("attribute", new Integer(LITERAL_attribute));
    literals.put("int", new Integer(LITERAL_int));
    literals.put("float", new Integer(LITERAL_float));
    literals.put("bool", new Integer(LITERAL_bool));
    literals.put("string", new Integer(LITERAL_string));
    literals.put("bytearray", new Integer(LITERAL_bytearray));
    literals.put("longint", new Integer(LITERAL_longint));
    literals.put("collection", new Integer(LITERAL_collection));
  }

  private final PushbackInputStream in;
  private int line = 1;
  private int column = 1;

  public CheetahLexer(InputStream in) {
    // peek() unreads one character at a time into this buffer.
    this.in = new PushbackInputStream(in, 2);
  }

  private int read() throws IOException {
    int c = in.read();
    if(c == '\n') {
      line++;
      column = 1;
    } else if(c >= 0) {
      column++;
    }
    return c;
  }

  /**
   * Unreads what it read, so line and column move only on read().
   */
  private int peek() throws IOException {
    int c = in.read();
    if(c >= 0) {
      in.unread(c);
    }
    return c;
  }

  public Token nextToken() throws TokenStreamException {
    try {
      int c = skip();
      // read() has already moved column past c: for x at the start of a line column is 2, so the
      // token starts at 2 - 1 = 1.
      int startLine = line, startColumn = column - 1;
      if(c < 0) {
        return token(Token.EOF_TYPE, "<EOF>", line, column);
      }
      String text;
      int type;
      // Each byte is taken as one character.
      if(Character.isLetter((char) c) || c == '_') {
        StringBuffer sb = new StringBuffer().append((char) c);
        while(peek() >= 0 && (Character.isLetterOrDigit((char) peek()) || peek() == '_')) {
          sb.append((char) read());
        }
        text = sb.toString();
        type = IDENT;
      } else {
        text = String.valueOf((char) c);
        type = -1;
      }
      Integer literal = (Integer) literals.get(text);
      if(literal != null) {
        type = literal.intValue();
      }
      // Still -1 only for a single character missing from the table, e.g. '/' not followed by / or
      // *.
      if(type < 0) {
        throw new TokenStreamRecognitionException(new RecognitionException(
            "unexpected char: '" + text + "'", null, startLine, startColumn));
      }
      return token(type, text, startLine, startColumn);
    } catch(IOException e) {
      throw new TokenStreamIOException(e);
    }
  }

  /** Skips white space and comments; returns the first character after them, or -1 at the end. */
  private int skip() throws IOException, TokenStreamException {
    while(true) {
      int c = read();
      if(c == '/' && peek() == '/') {
        while(c >= 0 && c != '\n') {
          c = read();
        }
      } else if(c == '/' && peek() == '*') {
        read();
        int prev = 0;
        while(!(prev == '*' && c == '/')) {
          prev = c;
          c = read();
          if(c < 0) {
            throw new TokenStreamRecognitionException(new RecognitionException(
                "unterminated comment", null, line, column));
          }
        }
      } else if(c < 0 || !Character.isWhitespace((char) c)) {
        return c;
      }
    }
  }

  private static Token token(int type, String text, int line, int column) {
    Token t = new CommonToken(type, text);
    t.setLine(line);
    t.setColumn(column);
    return t;
  }
}
