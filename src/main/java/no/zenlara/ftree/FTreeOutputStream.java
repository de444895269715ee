package no.zenlara.ftree;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A DataOutputStream that handles packing and sending the FTree
 * socket protocol.<br>
 * This class handles the C++ FTree protocol.
 * @see FTreeInputStream
 */
public final class FTreeOutputStream extends DataOutputStream
  implements IFNodeOutput {
  
  /**
   * Handling the C++ FTree protocol?
   * @see #isCPPCompatible
   */
  private final boolean cppCompatible; 
  
  public boolean isCPPCompatible() {
    return cppCompatible;
  }

  /**
   * FTree C++ Packet sends this as a first string in its TCP header.
   */
  public static final String PACKET_MAGIC="[FSTMGC]";
  
  /**
   * Minimum size of FTree C++ byte representation.
   */
  private static final int MIN_SIZE=500;

  /**
   * Create an FTree output stream.
   * Handles only standard FTrees.
   * @see #FTreeOutputStream(OutputStream,boolean)
   */
  public FTreeOutputStream(OutputStream out) throws IOException {
    this(out,false);
  }

  /**
   * Create an FTree output stream.
   * @param out Stream to send data over
   * @param cpp Handle the legacy C++ protocol?
   */
  public FTreeOutputStream(OutputStream out, boolean cpp)
    throws IOException {
    super(out);
    this.cppCompatible=cpp;
  }

  /**
   * Send a simple UTF8 string.
   * Send as FTree wants it, int preceded with length,
   * encoded as UTF8.
   * @param string String to send, null is sent as length -1
   */
  public void writeSimpleUTFString(String string) throws IOException {
    // -1 is the null marker that readSimpleUTFString turns back into null. The length prefix is
    // the UTF-8 byte count.
    if(string==null)
      writeInt(NULL_STRING_LENGTH);
    else {
      byte bytes[]=string.getBytes("UTF8");
      writeInt(bytes.length);
      this.write(bytes,0,bytes.length);
    }
  }

  /**
   * Methods used by legacy protocol to write the initial headers.
   * Only used if we have the {@link #cppCompatible} flag enabled.
   */
  private void writeHeader(IFTree message, int size) throws IOException {
    // Layout must mirror FTreeInputStream.checkHeader: 8 magic bytes (writeBytes keeps the low
    // byte of each char) and three ints, 20 bytes. The declared size is at least MIN_SIZE because
    // short trees get padded, e.g. size 120 declares 500. The CRC is a constant.
    writeBytes(PACKET_MAGIC);
    writeInt(9000); //toBoxId
    writeInt(Math.max(size,MIN_SIZE)); //size+dataMin
    writeInt(123123123); //crc
  }
  
  /**
   * {@inheritDoc}
   */
  public String toString() {
    return "FTreeOutputStream["+super.toString()+"]";
  }

  /**
   * Sends an FTree over the stream.
   * Handles legacy protocol automatically.
   * @param ftree FTree to send out
   */
  public void writeFTree(IFTree ftree) throws IOException {
    // Size is computed once so the header and the padding use the same value.
    int size=ftree.getByteSize();
    if(isCPPCompatible()) { 
      writeHeader(ftree,size);
    }
    ftree.writeExternal(this);
    if(isCPPCompatible()) 
      this.writePadding(ftree,size);
  }

  /**
   * Never written to, so padding is always zero bytes.
   */
  private final byte []bytes=new byte[MIN_SIZE];

  private void writePadding(IFTree tree, int size) throws IOException {
    if(size<MIN_SIZE) {
      this.write(bytes,0,(MIN_SIZE-size));
    }
  }
}
