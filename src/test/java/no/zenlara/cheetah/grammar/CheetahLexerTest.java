/*
 * Feeds ASCII strings to the generated ANTLR lexer and checks token types, texts and positions,
 * including the fixed numbers the parser relies on for punctuation and keywords. lex collects
 * every token up to and including EOF, so each expected type list ends with 1, the EOF type.
 */
package no.zenlara.cheetah.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import antlr.Token;
import antlr.TokenStreamRecognitionException;

public class CheetahLexerTest {

    private static List<Token> lex(String text) throws Exception {
        CheetahLexer lexer = new CheetahLexer(new ByteArrayInputStream(text.getBytes("US-ASCII")));
        List<Token> tokens = new ArrayList<Token>();
        Token t;
        do {
            t = lexer.nextToken();
            tokens.add(t);
        } while (t.getType() != Token.EOF_TYPE);
        return tokens;
    }

    private static String types(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Token t : lex(text)) {
            sb.append(t.getType()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The parser matches punctuation by its literal numbers, never by LCURLY..COMMA (22-26). */
    @Test
    public void punctuationHasTheParsersLiteralNumbers() throws Exception {
        // The characters map in order to semicolon 4, open brace 6, close brace 7, comma 8 and
        // colon 11, followed by EOF.
        assertEquals("4 6 7 8 11 1", types(";{},:"));
    }

    @Test
    public void keywordsAreCaseSensitiveAndOtherNamesAreIdents() throws Exception {
        assertEquals("5 9 10 12 13 14 15 16 17 18 19 1",
                types("enum root entity attribute int float bool string bytearray longint collection"));
        // A capitalised keyword, a keyword joined to more letters by an underscore, a leading
        // underscore and a trailing digit all lex as identifiers.
        List<Token> tokens = lex("Int entity_x _a b2");
        for (int i = 0; i < 4; i++) {
            assertEquals(CheetahTokenTypes.IDENT, tokens.get(i).getType());
        }
        assertEquals("entity_x", tokens.get(1).getText());
        assertEquals("b2", tokens.get(3).getText());
    }

    @Test
    public void whiteSpaceAndCommentsAreSkipped() throws Exception {
        // Expects a, b and EOF: the line comment ends at the newline, and the block comment spans
        // lines and holds a brace.
        List<Token> tokens = lex("a // one ; line\n  /* two\n lines { */ b");
        assertEquals(3, tokens.size());
        assertEquals("a", tokens.get(0).getText());
        assertEquals("b", tokens.get(1).getText());
        // b is on the third line at column 13, counting from 1: a space, lines, a space, the
        // brace, a space, the comment end and a space fill columns 1 to 12.
        assertEquals(3, tokens.get(1).getLine());
        assertEquals(13, tokens.get(1).getColumn());
    }

    @Test
    public void unexpectedCharAndUnterminatedCommentAreErrors() throws Exception {
        // A character outside the grammar, and a comment cut off by end of input, must each make
        // nextToken throw.
        for (String text : new String[] {"entity a$", "a /* b"}) {
            try {
                lex(text);
                fail(text);
            } catch (TokenStreamRecognitionException e) {
                // expected
            }
        }
    }
}
