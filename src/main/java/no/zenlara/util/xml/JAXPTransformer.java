/*
 * Compiles one XSL stylesheet at construction and applies it to XML strings, returning the
 * transformed output as a string. Each constructor reads the stylesheet from a different source
 * and passes it through compile. Each transform call parses its input with a new SAX reader
 * configured not to load external entities or DTDs.
 */
package no.zenlara.util.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p><code>JAXPTransformer</code> will use JAXP to do transformations.</p>
 */
public class JAXPTransformer {

    private final TransformerFactory factory = TransformerFactory.newInstance();
    private final Transformer transformer;

    public JAXPTransformer(Class clazz, String xslFileResource) throws IOException, TransformerConfigurationException {
        // getResourceAsStream resolves the name relative to the package of clazz unless it starts
        // with a slash, and it returns null for a missing resource. compile turns that null into
        // IOException, and the stream is closed here either way.
        InputStream stream = clazz.getResourceAsStream(xslFileResource);
        try {
            transformer = compile(stream);
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    public JAXPTransformer(URL xslURL) throws IOException, TransformerConfigurationException {
        InputStream stream = xslURL.openStream();
        try {
            transformer = compile(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * The caller keeps ownership of the stream; it is read but not closed here.
     */
    public JAXPTransformer(InputStream stream) throws IOException, TransformerConfigurationException {
        transformer = compile(stream);
    }

    private Transformer compile(InputStream stream) throws IOException, TransformerConfigurationException {
        if (stream == null)
            throw new IOException("Can't read from empty xml stream");
        StreamSource ss = new StreamSource(stream);
        // The compiled Transformer is kept for the object's lifetime and reused by every transform
        // call.
        return factory.newTransformer(ss);
    }

    public String transform(String xml) throws TransformerException {
        // The whole result is collected in memory before being returned.
        StringWriter sw = new StringWriter();
        transformer.transform(createSource(xml), new StreamResult(sw));
        return sw.toString();
    }

    private SAXSource createSource(String xml) throws TransformerException {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            // Turning off external general and parameter entities and external DTD loading keeps
            // parsing from reading anything outside the given string. The last feature is specific
            // to Xerces-based parsers; a parser that does not recognise it throws SAXException,
            // which is reported as TransformerException.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = spf.newSAXParser().getXMLReader();
            return new SAXSource(reader, new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException e) {
            throw new TransformerException(e);
        } catch (SAXException e) {
            throw new TransformerException(e);
        }
    }
}
