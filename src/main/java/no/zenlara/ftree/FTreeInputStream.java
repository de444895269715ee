package no.zenlara.ftree;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import no.zenlara.util.FDebug;

/**
 * A DataInputStream that handles reading and unpacking the FTree
 * socket protocol.
 *
 * May handle the legacy C++ FTree protocol.
 * @see FTreeOutputStream
 */
public final class FTreeInputStream extends DataInputStream 
  implements IFNodeInput {

  /**
   * Packet magic present in all C++ FTree types.
   */
  public static final String PACKET_MAGIC="[FSTMGC]";

  /**
   * Hashing of reps?
   */
  private boolean hashInput=FTreeProperties.getSingleton().isIndexinputftrees();
  /**
   * Default comes from the indexinputftrees property, read once when the stream is constructed.
   */
  public boolean isHashInput() {
	return hashInput;
  }
  public void setHashInput(boolean hash) {
	this.hashInput=hash;
  }
  
  /**
   * Handling the C++ FTree protocol?
   */
  private final boolean cppCompatible; 

  /**
   * Validity of {@link #headerRead} header.
   */
  private boolean legalHeader; 
  
  /**
   * Override CRC verification?
   * @param crc CRC read from the header
   */
  protected boolean isCRCOK(int crc) {
    return true;
  }

  /**
   * Have we read the header?
   */
  private boolean headerRead=false; 

  /**
   * Minimum size of FTree C++ byte representation.
   */
  private static final int MIN_SIZE=500;

  /**
   * Create a FTree input stream.
   * Handles only FTree reps without fancy headers.
   * @param in Input stream to read reps from
   * @see #FTreeInputStream(InputStream, boolean)
   */
  public FTreeInputStream(InputStream in) throws IOException {
    this(in, false);
  }

  /**
   * Create a FTree input stream.
   * @param in Input stream to read reps from
   * @param cpp Should we handle the legacy C++ FTree protocol headers?
   */
  public FTreeInputStream(InputStream in, boolean cpp)
    throws IOException {
    super(in);
    this.cppCompatible=cpp;
  }

  /**
   * Reads the C++ packet header at most once per packet. The result is cached in headerRead until
   * flushPadding clears it after the tree body. Layout is the 8-byte magic plus three ints, 8+12 =
   * 20 bytes.
   */
  private boolean checkHeader() throws IOException {
	if(headerRead)
	  return legalHeader;
	byte []buffer=new byte[PACKET_MAGIC.length()];
	this.readFully(buffer,0,PACKET_MAGIC.length());
	// Decoded with the platform default charset and compared as text against PACKET_MAGIC.
	String packetMagic=new String(buffer);  
	if(packetMagic.equals(PACKET_MAGIC)) {
	  try {
	  	readInt(); //toboxid
	    readInt(); //messagesize
	    int crc=readInt();
	    if(!isCRCOK(crc))
	      throw new IOException("Wrong CRC in "+this+": "+crc);
        legalHeader=true;
      } catch(IOException e) {
        legalHeader=false;
        e.fillInStackTrace();
        throw e;
      }
	}
	else
	  legalHeader=false;
	headerRead=true;
	return legalHeader;
  }

  /**
   * Reads an FTree from the stream.
   * @return a fully unpacket FTree
   * @see #readFTree(boolean)
   */
  public IFTree readFTree() throws IOException, IllegalHeaderException {
    return readFTree(this.hashInput);
  }
  
  
  /**
   * Reads an FTree from the stream.
   * @param hash Should the FTree built up be sorted and indexed.
   * @return a fully unpacket FTree
   */
  public IFTree readFTree(boolean hash)
    throws IOException, IllegalHeaderException {
	
	IFTree tree; 
	if(hash) {
	  tree=new HashedFTree();
	}
	else {
	  tree=new FTree();
	}
	
	// Only C++ streams carry a header. When the magic does not match, its 8 bytes have already
	// been consumed before IllegalHeaderException is thrown.
	if(isCPPCompatible() && !checkHeader())
      throw new IllegalHeaderException(this);
    
    tree.readExternal(this);
    if(isCPPCompatible()) 
      this.flushPadding(tree);
    return tree;
  }

  /**
   * Scratch buffer that padding bytes are read into.
   */
  private final static byte[] paddings=new byte[MIN_SIZE];
  
  /**
   * Skips the padding following a C++ FTree smaller than the minimum size.
   */
  private void flushPadding(IFTree tree) throws IOException {
    // Example: a 120-byte tree is followed by 380 padding bytes. Trees of 500 bytes or more have
    // no padding.
    int size=tree.getByteSize();
    if(size<MIN_SIZE) {
      this.readFully(paddings,0,(MIN_SIZE-size));
    }
    // Must be cleared so the next readFTree reads a fresh header instead of reusing this packet's
    // result.
    headerRead=false;
  }

  /**
   * Handing the legacy C++ FTree protocol?
   * Then there are some protocol problems that needs to be dealt with.
   * {@link #readFTree(boolean)} takes care of all C++ FTree problems, while
   * readExternal in (H)FTree won't.<p>
   * <b>NB!</b> Raw utility functions like {@link #flushPadding} still read
   * <tt>CPPCompatible</tt> extras even if you try to work around the
   * base methods/constructors.
   * @return <b>true</b> if we handle CPP extra padding etc. false otherwise
   */
  public boolean isCPPCompatible() {
    return cppCompatible;
  }

  /**
   * Was the header of the stream legal?
   * @throws IOException if we hasn't checked any C++ compatible headers yet.
   */
  private boolean isLegalHeader() throws IOException {
    if(!headerRead)
      throw new IOException("Header not checked yet");
    return legalHeader;
  }

  /**
   * {@inheritDoc}
   */
  public String toString() {
    return "FTreeInputStream["+super.toString()+"]";
  }

  private static int KILOBYTE=1024;
  private byte[] bytes=new byte[KILOBYTE];
  /**
   * Grows the buffer to at least l bytes and returns the same array on later calls. It never
   * shrinks and old contents remain.
   */
  private final byte[] getBytes(int l) {
	if(l>bytes.length)
	  bytes=new byte[l];
	return bytes;
  }
  
  /**
   * 10*1024*1024 = 10485760 bytes, reported as 10MB in the error message.
   */
  private static int BIGBYTE=KILOBYTE*KILOBYTE*10;
  
  /**
   * Reads a simple UTF8 encoded string with length.
   * Will complain about strings longer than BIGBYTE bytes.
   */
  public String readSimpleUTFString() throws IOException {
	// Length prefix: -1 gives null, 0 gives "", other negatives and anything above BIGBYTE are
	// rejected. The length counts UTF-8 bytes, not chars.
	int length=readInt();
	if (length==NULL_STRING_LENGTH)
	  return null;
	else if(length < 0)
	  throw new IOException(this+" error:  Negative string length "+length);
	else if(length > BIGBYTE)
	  throw new IOException(this+" error:  FTrees do not supports strings > "+(BIGBYTE/(KILOBYTE*KILOBYTE))+"MB, got "+length+" bytes");
	else if(length!=0) {
	  byte buffer[]=new byte[length];
	  this.readFully(buffer,0,buffer.length);
	  return new String(buffer,"UTF8");
	}
	else
	  return "";
  }

  /**
   * Checks that there is enough free memory for a string of the given length.
   */
  private void checkMemory(int length) throws IOException {
    
    FDebug.println(this+" WARNING: Instantiating String with length "+length+">"+BIGBYTE+", have to check free memory");
    
	try {
	  // Estimate is two bytes per char plus 1024. Example: length 1000000 requires 2001024 free
	  // bytes.
	  long mem=Runtime.getRuntime().freeMemory();
      long required=length*2 + 1024; //some extra
      if(mem < required) {
        throw new IOException(this+" could not instantiate String with length "+length+", free memory is "+mem);
      }
    }
    catch(SecurityException e) {
      // If the security manager forbids the check, the string is still created.
      System.err.println(this+" could not check memory before instantiating "+" String of length "+length+", got: "+e+", barging ahead...");
    }
  }
}
