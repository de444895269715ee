package no.zenlara.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import no.zenlara.util.FDebug;

public class PacketInputStream extends DataInputStream implements IPacketInput {
  private static final boolean padding = Net.getSingleton().getProperties().isPacketpadding();
  private static final boolean serial = Net.getSingleton().getProperties().isPacketserials();
  
  /**
   * The packet header magic...
   */
  private static final String PACKET_MAGIC = "[FSTMGC]";
  private static final int MIN_SIZE = 500;
  private static final int HEADER_SIZE = 20;

  /**
   * A buffer used for reading the magic.
   */
  private final byte[] headerBuffer = new byte[PACKET_MAGIC.length()];
  
  /**
   * The last read magic
   */
  private String lastMagic;
  
  /**
   * A normal contructor taking an InputStream.
   * @param in
   */
  public PacketInputStream(InputStream in) {
    super(in);
  }
  
  /**
   * A method implementing the receiving protocol.
   * @return the Packet read from the stream.
   * @throws IOException if the packet cannot be read.
   * @throws NotAPacketException if the stream does not start with a packet magic.
   */
  public IPacket readPacket() throws IOException, NotAPacketException {
    if (goodMagic()) {
      dispelMagic();
    }
    else {
      String oldMagic = lastMagic;
      
      try {
        fixMagic();
      }
      catch (IOException ioe) {
        throw new NotAPacketException(
            "Invalid packet in " + this + 
            ", magic was \"" + oldMagic +
            "\", expected \"" + PACKET_MAGIC +
            "\", got exception " + ioe +
            " while fixing magic");
      }
      
      throw new NotAPacketException(
          "Invalid packet in " + this + 
          ", magic was \"" + oldMagic +
          "\", expected \"" + PACKET_MAGIC +
          "\"");
    }
    
    int ptype = readInt();
    
    ISerialID sid =
      serial ? new SerialID(this) : null;
    
    int destSize = readInt();
    
    int datasize = readInt();

    if (datasize < 0) {
      fixMagic();

      throw new IOException(
          this + " got negative packet size " + datasize);
    }

    // Read the destination
    String dest = readDestination(destSize);

    Packet packet =
      serial ? new FTreePacket(sid, dest, datasize, this) :
        new FTreePacket(dest, datasize, this);
    
    flushPadding(packet);
    
    if (datasize != packet.getSize())
      throw new IOException(
          this + " got a packet with size " + 
          packet.getSize() +
          ", got " + datasize + " from " + "stream");
    
    return packet;
  }
  
  /**
   * A method checking if the magic is correct in a DataInputStream.
   * @return <code>true</code> if the correct magic was read; <code>false</code> otherwise.
   * @throws IOException If reading the magic generates an IOException.
   */
  private final boolean goodMagic() throws IOException {
    if (lastMagic == null) {
      readFully(headerBuffer, 0, PACKET_MAGIC.length());
      
      lastMagic = new String(headerBuffer);
    }
    
    return lastMagic.equals(PACKET_MAGIC);
  }
  
  /**
   * Synchronizes the DataInputStream to the position just after the
   * next packet magic, starting with the header bytes read by <code>goodMagic()</code>.
   * @throws IOException If an error occurs when reading header bytes
   */
  private final void fixMagic() throws IOException {
    FDebug.print(this + " fixing magic" +
        ", last magic was \"" + lastMagic +
        "\" and header buffer is \"" + new String(headerBuffer) + "\"" +
        " ... ");

    int magicRead = 0;
    int magicNeeded = PACKET_MAGIC.length();
    byte rb; byte[] magicBytes = PACKET_MAGIC.getBytes();
    
    int oldMagicRead = 0;
    do {
      if (oldMagicRead >= headerBuffer.length) {
        rb = readByte();
      }
      else {
        rb = headerBuffer[oldMagicRead++];
      }
      
      if (rb != magicBytes[magicRead]) magicRead = 0;
      if (rb == magicBytes[magicRead]) magicRead ++;
    }
    while (magicRead < magicNeeded);

    String newMagic = new String(magicBytes);

    if (!newMagic.equals(PACKET_MAGIC))
      throw new RuntimeException("This algorithm is not working");
    
    lastMagic = PACKET_MAGIC;
  }
  
  /**
   * Deletes the last read magic (forces rereading).
   */
  private final void dispelMagic() {
    lastMagic = null;
  }
  
  /**
   * Flushes extra padding from the inputstream.
   */
  private void flushPadding(IPacket p) throws IOException {
    if (padding) {
      int size = p.getSize();
      
      if (size < MIN_SIZE) {
        for (int skipped = 0; skipped < (MIN_SIZE - size); skipped += skipBytes(MIN_SIZE - size - skipped));
      }
    }
  }
  
  /**
   * Reads the appropriate amount of bytes from the stream, returns a string
   * representing this data.
   * @param length number of bytes in this string.
   * @return a string.
   */
  private String readDestination(int length) throws IOException {
    if (length == -1) {
      return null;
    }
    else if (length < 0) {
      fixMagic();

      throw new IOException(
          this + " got negative string length " + length +
      " for destination");
    }
    else if (length == 0) {
      return "";
    }
    else if (length > 1048576) {
      fixMagic();
      throw new IOException(
      "Does not support strings larger than 1MB");
    }
    else {
      byte[] bytes = new byte[length];
      readFully(bytes, 0, length);
      return new String(bytes, 0, length);
    }
  }
  
  // reusable byte buffer, grown on demand
  private byte[] bytes = new byte[1024];
  private final byte[] getBytes(int l) {
    if (l > bytes.length) bytes = new byte[l];
    return bytes;
  }
}
