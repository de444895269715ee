package no.zenlara.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PacketOutputStream extends DataOutputStream implements IPacketOutput {
  private static final boolean padding = Net.getSingleton().getProperties().isPacketpadding();
  private static final boolean serial = Net.getSingleton().getProperties().isPacketserials();
  
  /**
   * The packet header magic...
   */
  private static final String PACKET_MAGIC = "[FSTMGC]";
  private static final int MIN_SIZE = 500;
  
  /**
   * A normal contructor taking an OutputStream.
   * @param out
   */
  public PacketOutputStream(OutputStream out) {
    super(out);
  }
  
  /**
   * A method implementing the sending protocol.
   * @param packet the Packet to send.
   * @throws IOException if the packet cannot be sent.
   */
  public void writePacket(IPacket packet) throws IOException {
    writeHeader(packet);
    packet.writeTo(this);
    writePadding(packet);
    flush();
  }
  
  /**
   * Writes a packet header to this PacketOutputStream.
   * @param p the packet to send.
   * @throws IOException if an error occurs while writing bytes to
   * the stream.
   */
  private void writeHeader(IPacket p) throws IOException {
    writeBytes(PACKET_MAGIC);
    writeInt(p.getType());
    
    if (serial)
      p.getSerialID().writeTo(this);
    
    writeInt(p.getDestination().length());
    writeInt(p.getSize());
    writeBytes(p.getDestination());
  }
  
  private final byte[] bytes = new byte[MIN_SIZE];
  
  /**
   * Writes padding to the protocol stream.
   * @param packet the packet being written.
   * @throws IOException
   */
  private void writePadding(IPacket packet) throws IOException {
    if (padding) {
      if (packet.getSize() < MIN_SIZE)
        write(bytes, 0, MIN_SIZE - packet.getSize());
    }
  }
}
