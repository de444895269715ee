package no.zenlara.ds.content.serializers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import no.zenlara.ds.content.ChainingContentSerializer;
import no.zenlara.ds.content.ContentSerializeException;
import no.zenlara.ds.content.IContentSerializer;

/** Serializes an {@link java.io.InputStream InputStream} into bytes. */
public final class InputStreamSerializer extends ChainingContentSerializer
{
    /** The size of the buffer when allocated for this stream. */
    private final int size;
    
    /** Constructs a serializer with no fallback. */
    public InputStreamSerializer()
    { this( -1, null ); }

    /** Constructs a serializer with an optional fallback serializer.
     *  @param s A serializer for objects other than
     *      {@link java.io.InputStream InputStream}'s.
     */
    public InputStreamSerializer(IContentSerializer s)
    { this( -1, s ); }

    /** Constructs a serializer with no fallback which pre-allocates
     *  a buffer of a certain size.
     *  @param size The pre-allocation size.
     */
    public InputStreamSerializer(int size)
    { this( size, null ); }

    /** Constructs a serializer with a size parameter and an optional
     *  fallback serializer.
     *  @param size The pre-allocation size.
     *  @param s A serializer for objects other than
     *      {@link java.io.InputStream InputStream}'s.
     */
    public InputStreamSerializer(int size, IContentSerializer s)
    { super( s ); this.size = size; }

    /** Reads an {@link java.io.InputStream InputStream} fully into
     *  a {@link java.io.ByteArrayOutputStream ByteArrayOutputStream},
     *  optionally allocating an initial buffer of a certain size.
     *  @param object The input stream being read.
     *  @return The bytes of the input stream as a ByteArrayOutputStream.
     *  @throws ContentSerializeException Thrown if there were
     *      errors reading from the input stream.
     */
    protected Object processed(Object object)
	throws ContentSerializeException
    {
	// The InputStream class is looked up on the first call and cached in inputStreamClass.
	checkInstance( object, inputStreamClass == null ?
		       (inputStreamClass = loadClass("java.io.InputStream")) :
		       inputStreamClass );

	final InputStream source = (InputStream) object;

	try
	{
	    // A size of -1 selects the defaults: the sink grows from ByteArrayOutputStream's default
	    // capacity and reads use a 0x4000 (16384) byte buffer. Any other size serves as the
	    // sink's initial capacity, and a positive size also as the read-buffer length.
	    final ByteArrayOutputStream sink =
		(size == -1) ?
		new ByteArrayOutputStream() :
		new ByteArrayOutputStream( size );

	    final byte[] buffer = new byte[ size > 0 ? size : 0x4000 ];
	    int bytesRead = source.read( buffer );
	    // The loop ends only when read returns -1 at end of stream.
	    while (bytesRead > -1)
	    {
		sink.write( buffer, 0, bytesRead );
		bytesRead = source.read( buffer );
	    }
	    // The source stream is not closed here; closing it is left to the caller.
	    return sink;
	}
	catch (final IOException e)
	{
	    throw new ContentSerializeException(this + " got " + e +
						" while reading from " +
						object);
	}
    }
    
    /** The input stream class. */
    static Class inputStreamClass;
    
    /** Helper method for loading classes.
     *  @param className Name of the class to be loaded.
     *  @return Class object for <code>className</code>.
     */
    static Class loadClass(final String className)
    {
	try { return Class.forName( className ); }
	catch (ClassNotFoundException e) { throw new NoClassDefFoundError( e.getMessage() ); }
    }
}
