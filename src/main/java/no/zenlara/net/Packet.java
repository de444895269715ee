package no.zenlara.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.zenlara.util.FDebug;

/**
 * A simple representation of packet-oriented network packets destined for a single addressee.
 *
 * @fboinfo Packets sent over the network using the FBOnet library should be an
 * instance of IPacket.
 * @fboinfo Externally, the FBOnet library works strictly with IPacket.
 */
public class Packet implements IPacket {
  /**
   * {@inheritDoc}
   */
  public long getSerialNo() {
    return serialNo;
  }
  
  /**
   * {@inheritDoc}
   */
  public final INetID getNetID() {
    return netID;
  }
  
  /**
   * {@inheritDoc}
   */
  public final ISerialID getSerialID() {
    return serialID;
  }
  
  /**
   * {@inheritDoc}
   */
  public final boolean hasSerialID() {
    return serialID != null;
  }
  
  /**
   * {@inheritDoc}
   */
  public byte[] getBytes() {
    return getBuffer();
  }

  /**
   * Returns the data in this packet as an array of bytes.
   *
   * @return an array of bytes.
   */
  private byte[] getBuffer() {
    return stream == null ? buffer : stream.toByteArray();
  }

  /**
   * Constructs a new packet of a given type, to receiver with the given id.
   *
   * @param type A user-defined value specifying the type of this packet.
   * @param id the global id of this packet's destination.
   */
  public Packet(int type, String id) {
    this(Net.getSingleton().getNetID().nextSerialID(id), type, id);
  }

  /**
   * Constructs a new packet of a given type, size and receiver.
   *
   * @param type A user-defined value specifying the type of this packet.
   * @param id the global id of this packet's destination.
   * @param size the number of bytes inside this packet.
   */
  public Packet(int type, String id, int size) {
    this(Net.getSingleton().getNetID().nextSerialID(id), type, id, size);
  }
  
  /**
   * Constructs a new packet with a given id, type and receiver.
   *
   * @param id the id of this packet.
   * @param type A user-defined value specifying the type of this packet.
   * @param receiver the global id of this packet's destination.
   */
  public Packet(ISerialID id, int type, String receiver) {
    this(id, type, receiver, -1);
  }

  /**
   * Constructs a new packet with the next serial id of the given NetID.
   *
   * @param nid the id of the NetID to which this packet should belong.
   * @param type A user-defined value specifying the type of this packet.
   * @param receiver the global id of this packet's destination.
   */
  public Packet(INetID nid, int type, String receiver) {
    this(nid, nid.nextSerialID(receiver), type, receiver, -1);
  }

  /**
   * Constructs a new packet with a given id, type, receiver and buffer size.
   *
   * @param id the id of this packet.
   * @param type A user-defined value specifying the type of this packet.
   * @param receiver the global id of this packet's destination.
   * @param size the number of bytes inside this packet.
   */
  public Packet(ISerialID id, int type, String receiver, int size) {
    this(id.getNetID(), id, type, receiver, size);
  }

  /**
   * Constructs a new packet to a stream identified by a serial id.
   *
   * @param nid the id of the NetID to which this packet should belong.
   * @param serialID the serial id of this packet for the NetID <code>nid</code>.
   * @param receiver the global id of this packet's destination.
   */
  Packet(INetID nid, long serialID, String receiver) {
    this(nid, serialID, 9000, receiver);
  }

  /**
   * Constructs a new packet to a stream identified by a serial id.
   *
   * @param nid the id of the NetID to which this packet should belong.
   * @param serialID the serial id of this packet for the NetID <code>nid</code>.
   * @param type A user-defined value specifying the type of this packet.
   * @param receiver the global id of this packet's destination.
   */
  Packet(INetID nid, long serialID, int type, String receiver) {
    this(nid, serialID, type, receiver, -1);
  }

  /**
   * Constructs a new packet to a stream identified by a serial id.
   *
   * @param nid the id of the NetID to which this packet should belong.
   * @param serialID the serial id of this packet for the NetID <code>nid</code>.
   * @param type A user-defined value specifying the type of this packet.
   * @param receiver the global id of this packet's destination.
   * @param size the number of bytes in this packet.
   */
  Packet(INetID nid, long serialID, int type, String receiver, int size) {
    this(nid, new SerialID(nid, serialID), type, receiver, size);
  }
  
  /**
   * Constructs a new packet with a given id, type, size and receiver.
   *
   * @param nid the NetID to which this packet belongs.
   * @param sid the id of this packet.
   * @param type A user-defined value specifying the type of this packet.
   * @param receiver the global id of this packet's destination.
   * @param size the number of bytes inside this packet.
   */
  private Packet(INetID nid, ISerialID sid, int type, String receiver, int size) {
    serialID    = sid;
    netID   = nid;
    serialNo = sid.getSerialNo();
    this.type   = type;
    destination  = receiver;
    buffer   = size < 0 ? null : new byte[size];
    stream   = size < 0 ? new ByteArrayOutputStream() : null;
  }

  /**
   * {@inheritDoc}
   */
  public int getType() {
    return type;
  }

  /**
   * {@inheritDoc}
   */
  public int getSize() {
    return getBuffer().length;
  }

  /**
   * {@inheritDoc}
   */
  public InputStream getInputStream() {
    return new ByteArrayInputStream(getBuffer());
  }

  /**
   * Returns an output stream to which to write to this packet.
   */
  public OutputStream getOutputStream() {
    if (buffer == null) return stream;
    throw new UnsupportedOperationException(this + " contains a byte array");
  }

  /**
   * {@inheritDoc}
   */
  public void readFrom(InputStream in) throws IOException {
    if (buffer != null) {
      new DataInputStream(in).readFully(buffer, 0, buffer.length);
    }
    else {
      throw new IllegalStateException(this + " had no buffer to write to, instantiated without a \"size\" parameter");
    }
  }

  /**
   * {@inheritDoc}
   */
  public void writeTo(OutputStream out) throws IOException {
    out.write(getBuffer());
  }

  /**
   * {@inheritDoc}
   */
  public String getDestination() {
    return destination;
  }
  
  /**
   * {@inheritDoc}
   */
  public void setDestination(String dest) {
    destination = dest;
  }

  /**
   * {@inheritDoc}
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("Packet[");
    buffer.append(serialID == null ? "" : serialID.toString());
    buffer.append("->");
    buffer.append(getDestination());
    buffer.append(" type:");
    buffer.append(type);
    buffer.append(" size:");
    buffer.append(getBuffer().length);
    
    if (FDebug.debug) {
      synchronized (lock) {
        buffer.append(" sends:");
        buffer.append(sendCount());
        buffer.append(sendCount() > 0 ? " " + sends() : "");
      }
    }
    
    buffer.append("]");
    return buffer.toString();
  }

  /**
   * Checks wether this stream is equal to the parameter <code>obj</code> (null-safe).
   *
   * @param obj the object to check for equality.
   * @return <code>true</code> if this packet equals <code>obj</code>; <code>false</code>
   * otherwise (<code>null</code>-safe).
   */
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null) return false;

    if (!(object instanceof IPacket)) {
      return false;
    }

    IPacket packet = (IPacket)object;
    return getSerialID().equals(packet.getSerialID());
  }

  /**
   * {@inheritDoc}
   */
  public int hashCode() {
    return getSerialID().hashCode();
  }
  
  /**
   * A simple class containing a reference to a Date and a Socket.
   */
  private final class SocketDate {
    private final Date date = new Date();
    private final Socket socket;
    
    /**
     * Constructs a new SocketDate containing references to the current date and the given socket.
     */
    SocketDate(Socket sok) {
      this.socket = sok;
    }
    
    /**
     * Returns a String representation of this SocketDate. Equivalent of
     * StringBuffer(date).append(" (").append(date.getTime() % 1000).append(")->").append(socket).toString()).
     *
     * @return a String representing this SocketDate.
     */
    public String toString() {
      return
        new StringBuffer()
        .append(date)
        .append(" (")
        .append(date.getTime() % 1000)
        .append(")->")
        .append(socket == null ? "<unknown socket>" : socket.toString())
        .toString();
    }
  }
  
  private final Object lock = FDebug.debug ? new Object() : null; 
  
  /**
   * A reference to a List of Socket-date pairs registering from where and when
   * this packet was sent.
   */
  private final ArrayList list = FDebug.debug ? new ArrayList() : null;
    
  private final ArrayList getList() {
    if (FDebug.debug) synchronized(lock) {return list;}
    else return null;
  }
  
  public int sendCount() {
    if (FDebug.debug) synchronized(lock) { return getList().size();}
    else return -1;
  }
  
  public List sends() {
    if (FDebug.debug) synchronized(lock) { return getList();}
    else return null;
  }
  
  /**
   * {@inheritDoc}
   */
  public int sent() {
    if (FDebug.debug) synchronized(lock) {return sent(null);}
    else return -1;
  }

  /**
   * {@inheritDoc}
   */
  public int sent(Socket socket) {
    if (FDebug.debug) {
      synchronized (lock) {
        getList().add(new SocketDate(socket));
        return sendCount();
      }
    }
    else return -1;
  }
  
  // instance variables
  private final int      type;
  private String      destination;
  private final byte[]         buffer;
  private final ByteArrayOutputStream stream;
  private final ISerialID      serialID;
  private final INetID         netID;
  private final long           serialNo;
}
