package no.zenlara.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;

public class ObjectPacket 
  extends Packet
{
  /**
   * Constructs an object packet with the given destination in
   * the <code>IPacket.destination</code> field.
   */
  public ObjectPacket(final String destination, final Object object)
    throws IOException
  {
    // Draws the next serial ID for the destination from the Net singleton, which must therefore be
    // available.
    this(Net.getSingleton().getNetID().nextSerialID(destination), 
         destination, object);
  }

  /**
   * Constructs an object packet with the given destination in
   * the <code>IPacket.destination</code> field.
   */
  public ObjectPacket(final ISerialID id, final String destination, 
                      final Object object)
    throws IOException
  {
    this(id, destination, -1);
    // The object is written with Java serialization into the packet body.
    final ObjectOutputStream stream = new ObjectOutputStream(getOutputStream());
    stream.writeObject(object);
    stream.flush();
  }

  /**
   * Constructs an object with the given destination in
   * the <code>IPacket.destination</code> field.
   */
  public ObjectPacket(final String destination, final int size, 
                      final InputStream stream)
    throws IOException
  {
    // Draws the next serial ID for the destination from the Net singleton, which must therefore be
    // available.
    this(Net.getSingleton().getNetID().nextSerialID(destination), 
         destination, size, stream);
  }

  /**
   * Constructs an object with the given destination in
   * the <code>IPacket.destination</code> field.
   */
  public ObjectPacket(final ISerialID id, final String destination, 
                      final int size, final InputStream stream)
    throws IOException
  {
    this(id, destination, size);
    // The body, size bytes, is read from the stream by readFrom.
    this.readFrom(stream);
  }

  private ObjectPacket(final ISerialID id, final String destination, final int size)
  {
    super(id, 9000, destination, size);
  }
}
