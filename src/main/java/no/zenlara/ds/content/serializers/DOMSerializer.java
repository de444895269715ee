package no.zenlara.ds.content.serializers;

import java.io.IOException;
import java.io.StringWriter;

import no.zenlara.ds.content.ChainingContentSerializer;
import no.zenlara.ds.content.ContentSerializeException;
import no.zenlara.ds.content.IContentSerializer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/** A processor which serializes DOM {@link org.w3c.dom.Document}s.
 *  This uses an internal {@link org.apache.xml.serialize.XMLSerializer XMLSerializer}
 *  to perform its serialization.
 */
public final class DOMSerializer extends ChainingContentSerializer
{
    /** The default encoding used for serialization, if no
     *  {@link org.apache.xml.serialize.OutputFormat OutputFormat} is
     *  provided during construction.
     */
    public static final String DEFAULT_ENCODING = "UTF-8";
    
    /** The output format used by this serializer for generating output. */
    private final OutputFormat format;
    
    /** Accesses the output format used by this serializer for generating
     *  output.
     *  @return The output format used by this serializer.
     */
    public OutputFormat getFormat() { return format; }

    /** Constructs a serializer with no fallback, which uses a default output
     *  format.
     */
    public DOMSerializer() { this((IContentSerializer) null); }

    /** Constructs a serializer with no fallback, which uses a specified output
     *  template.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     */
    public DOMSerializer(Document template)
    { this( null, template ); }

    /** Constructs a serializer with no fallback, which uses the specified
     *  template and encoding.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     *  @param encoding The encoding to use for output.
     */
    public DOMSerializer(Document template, String encoding)
    { this( null, template, encoding ); }

    /** Constructs a serializer with no fallback, which uses the specified
     *  template and indenting policy.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     *  @param indent Whether or not to indent the output.
     */
    public DOMSerializer(Document template, boolean indent)
    { this( null, template, indent ); }

    /** Constructs a serializer with no fallback, which uses the specified
     *  template, encoding, and indenting policy.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     *  @param encoding The encoding to use for output.
     *  @param indent Whether or not to indent the output.
     */
    public DOMSerializer(Document template, String encoding, boolean indent)
    { this( null, template, encoding, indent ); }

    /** Constructs a serializer with no fallback, which uses the specified
     *  base method, encoding, and indenting policy.
     *  @param method The underlying method to use for output.
     *  @param encoding The encoding to use for output.
     *  @param indent Whether or not to indent the output.
     */
    public DOMSerializer(String method, String encoding, boolean indent)
    { this( null, method, encoding, indent ); }

    /** Constructs a serializer with an optional fallback, which uses a default
     *  output format.
     *  @param s A fallback for turning unknown objects into streams.
     */
    public DOMSerializer(IContentSerializer s)
    { this( s, new OutputFormat() ); }

    /** Constructs a serializer with an optional fallback, which uses a specified
     *  output template.
     *  @param s A fallback for turning unknown objects into streams.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     */
    public DOMSerializer(IContentSerializer s, Document template)
    { this( s, new OutputFormat( template ) ); }

    /** Constructs a serializer with an optional fallback, which uses the specified
     *  template and encoding.
     *  @param s A fallback for turning unknown objects into streams.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     *  @param encoding The encoding to use for output.
     */
    public DOMSerializer(IContentSerializer s, Document template, String encoding)
    { this( s, template, encoding, true ); }

    /** Constructs a serializer with an optional fallback, which uses the specified
     *  template and indenting policy.
     *  @param s A fallback for turning unknown objects into streams.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     *  @param indent Whether or not to indent the output.
     */
    public DOMSerializer(IContentSerializer s, Document template, boolean indent)
    { this( s, template, DEFAULT_ENCODING, indent ); }

    /** Constructs a serializer with an optional fallback, which uses the specified
     *  template, encoding, and indenting policy.
     *  @param s A fallback for turning unknown objects into streams.
     *  @param template A template {@link org.w3c.dom.Document Document} node
     *      for the output format.
     *  @param encoding The encoding to use for output.
     *  @param indent Whether or not to indent the output.
    */
    public DOMSerializer(IContentSerializer s,
			 Document template,
			 String encoding,
			 boolean indent)
    { this( s, new OutputFormat( template, encoding, indent ) ); }

    /** Constructs a serializer with an optional fallback, which uses the specified
     *  base method, encoding, and indenting policy.
     *  @param s A fallback for turning unknown objects into streams.
     *  @param method The underlying method to use for output.
     *  @param encoding The encoding to use for output.
     *  @param indent Whether or not to indent the output.
     */
    public DOMSerializer(IContentSerializer s, 
			 String method,
			 String encoding,
			 boolean indent)
    { this( s, new OutputFormat( method, encoding, indent ) ); }

    /** Constructs a serializer with no fallback, which uses the specified
     *  output format.
     *  @param format The output format for this serializer.
     */
    public DOMSerializer(OutputFormat format)
    { this( null, format ); }

    /** Constructs a serializer with an optional fallback, which uses the specified
     *  output format.
     *  @param s A fallback for turning unknown objects into streams.
     *  @param format The output format for this serializer.
     */
    public DOMSerializer(IContentSerializer s, OutputFormat format)
    { super( s ); this.format = format; }

    /** Serializes a DOM {@link org.w3c.dom.Document Document} into a
     *  {@link java.lang.String String}.
     *  @param object The DOM document to serialize.
     *  @return The serialized output as a Java string.
     *  @throws ContentSerializeException Thrown if there was an internal
     *      error during serialization.
     */
    protected Object processed(Object object)
	 throws ContentSerializeException
    {
	// The Document class is looked up by name on the first call and kept in documentClass for
	// later calls. The cast below assumes the object passed this check.
	checkInstance( object, documentClass == null ?
		       (documentClass = loadClass("org.w3c.dom.Document")) :
		       documentClass );

	try
	{
	    // A fresh writer and serializer are made for each call, so no output state carries over
	    // between calls; only format is shared.
	    final StringWriter writer = new StringWriter();
	    final XMLSerializer serializer = new XMLSerializer( writer, format );
	    serializer.serialize( (Document) object );
	    // The result is characters, not bytes, so the format's encoding is not applied here. A
	    // caller that encodes the string must use a matching charset.
	    return writer.toString();
	}
	catch (IOException e)
	{
	    // The original IOException is kept as the cause.
	    throw new ContentSerializeException(this + " got " + e +
						" while serializing " +
						object, e);
	}
    }
    
    /** The document class. */
    static Class documentClass;
    
    /** Helper method for loading classes.
     *  @param className Name of the class to be loaded.
     *  @return Class object for <code>className</code>.
     */
    static Class loadClass(final String className)
    {
	// ClassNotFoundException is turned into an unchecked NoClassDefFoundError, so callers need not
	// declare it. Only the message is kept.
	try { return Class.forName( className ); }
	catch (ClassNotFoundException e) { throw new NoClassDefFoundError( e.getMessage() ); }
    }
}
