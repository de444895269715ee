/*
 * Builds and interns 32-byte network identifiers: resolve keeps one NetID per byte content in a
 * static map guarded by idsLock. IDs come from a string, from 32 bytes read off a stream, or from
 * ten address, five port, thirteen time and four random digits. Each instance also issues serial
 * IDs per destination and remembers the last one.
 */
package no.zenlara.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class NetID implements INetID {

    private static final Random random = new Random();
    private static final Object idsLock = new Object();
    private static final Map ids = new HashMap();

    /**
     * Entries are never removed, so an interned ID and its per-destination serial counters live as
     * long as the class.
     */
    private static final NetID resolve(byte[] bs) {
	synchronized (idsLock) {
	    String key = new String(bs);
	    if (ids.containsKey(key)) return (NetID) ids.get(key);
	    NetID id = new NetID(bs);
	    ids.put(key, id);
	    return id;
	}
    }

    public static NetID createID(String str) {
	return resolve(str.getBytes());
    }

    /**
     * Reads exactly 32 bytes; readFully throws EOFException if the stream ends first.
     */
    public static NetID createID(DataInput in) throws IOException {
	byte[] bs = new byte[32];
	in.readFully(bs);
	return resolve(bs);
    }

    public static NetID createID(InetAddress address, int port) {
	StringBuffer sb = new StringBuffer(32);
	sb.append(addressString(address));
	sb.append(portString(port));
	sb.append(timeString());
	sb.append(randomString());
	byte[] bs = sb.toString().getBytes();
	// 10 + 5 + 13 + 4 digits make 32 bytes only while the port fits five digits and the clock
	// stays below 10^13 ms; otherwise this throws rather than intern a wrong-length ID.
	if (bs.length != 32)
	    throw new RuntimeException(sb + " is not a valid NetID, length: " + bs.length);
	return resolve(bs);
    }

    private final Map destinationMap = new HashMap();
    private final Object destinationMapLock = new Object();
    private final byte[] bytes;

    private NetID(byte[] bytes) {
	this.bytes = bytes;
    }

    /**
     * The first call for a destination yields serial 0; each later call advances from the stored
     * serial and replaces it.
     */
    public ISerialID nextSerialID(String destination) {
	synchronized(destinationMapLock) {
	    if (destinationMap.containsKey(destination)) {
		SerialID last = (SerialID) destinationMap.get(destination);
		ISerialID next = last.nextSerialID();
		destinationMap.put(destination, next);
		return next;
	    } else {
		ISerialID first = new SerialID(this, 0L);
		destinationMap.put(destination, first);
		return first;
	    }
	}
    }

    /**
     * Returns null for a destination that nextSerialID has not yet seen.
     */
    public ISerialID currentSerialID(String destination) {
	synchronized(destinationMapLock) {
	    return (ISerialID) destinationMap.get(destination);
	}
    }

    private static String addressString(InetAddress address) {
	byte[] bs = address.getAddress();
	long[] ls = new long[bs.length];
	for (int i = 0; i < bs.length; i++) {
	    // shift is done in int arithmetic before widening to long
	    int b = (bs[i] < 0 ? bs[i]+256 : (int) bs[i]);
	    ls[i] = b << (i*8);
	}
	ls[0] = ls[0] | ls[1] | ls[2] | ls[3];
	long addr = Math.abs(ls[0]);
	return new DecimalFormat("0000000000").format(addr);
    }

    private static String portString(int port) {
	return new DecimalFormat("00000").format(port);
    }

    private static String timeString() {
	return new DecimalFormat("0000000000000").format(System.currentTimeMillis());
    }

    private static String randomString() {
	return new DecimalFormat("0000").format(random.nextInt(10000));
    }

    public void writeTo(DataOutput out) throws IOException {
	out.write(bytes);
    }

    /**
     * Integer.MIN_VALUE marks the cache as unset; a hash equal to it is recomputed on each call.
     */
    private int hashCode = Integer.MIN_VALUE;

    public int hashCode() {
	if (hashCode == Integer.MIN_VALUE) {
	    hashCode = bytes.hashCode();
	}
	return hashCode;
    }

    public String toString() {
	return new String(bytes);
    }

    public boolean equals(Object o) {
	if (o == null) return false;
	return (this == o ||
 		getClass() == o.getClass() &&
		Arrays.equals(((NetID) o).bytes, bytes));
    }
}
