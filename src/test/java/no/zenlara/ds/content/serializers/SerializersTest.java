/*
 * Builds DOMSerializer chains with an InputStreamSerializer behind them and checks what each
 * produces. A Document becomes an XML string with a UTF-8 declaration, and an InputStream becomes
 * a ByteArrayOutputStream holding the same bytes. Objects that no link accepts, or that reach a
 * chain head set as terminator, fail with ContentSerializeException.
 */
package no.zenlara.ds.content.serializers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import no.zenlara.ds.content.ContentSerializeException;

/**
 * A chain of DOMSerializer and InputStreamSerializer: each takes its own type and hands other
 * objects on, unless it ends the chain.
 */
public class SerializersTest {

    private static Document document() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // A single element with text x keeps the expected output short and exact.
        doc.appendChild(doc.createElement("a")).setTextContent("x");
        return doc;
    }

    @Test
    public void chainSerializesBothTypes() throws Exception {
        DOMSerializer chain = new DOMSerializer(new InputStreamSerializer());
        // trim drops surrounding whitespace, so only the declaration, the newline and the element
        // are compared.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<a>x</a>",
                ((String) chain.serialize(document())).trim());
        Object bytes = chain.serialize(new ByteArrayInputStream(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, ((ByteArrayOutputStream) bytes).toByteArray());
    }

    @Test(timeout = 10000)
    public void sizeZeroReadsTheWholeStream() throws Exception {
        Object bytes = new InputStreamSerializer(0).serialize(new ByteArrayInputStream(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, ((ByteArrayOutputStream) bytes).toByteArray());
    }

    @Test
    public void otherObjectsAreRefused() throws Exception {
        DOMSerializer chain = new DOMSerializer(new InputStreamSerializer());
        // A String matches neither link, so it passes through the whole chain and is refused at
        // the end.
        refuses(chain, "text");
        // With the terminator set, the head no longer hands on to the InputStreamSerializer, so
        // even a stream is refused.
        chain.setTerminator(true);
        refuses(chain, new ByteArrayInputStream(new byte[0]));
    }

    private static void refuses(DOMSerializer serializer, Object object) {
        try {
            serializer.serialize(object);
            fail();
        } catch (ContentSerializeException e) {
            // expected
        }
    }
}
