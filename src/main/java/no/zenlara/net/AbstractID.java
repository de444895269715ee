/*
 * Wraps a byte array as an identifier and reads or writes it raw, with no length prefix, so both
 * ends must agree on its size.
 */
package no.zenlara.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

class AbstractID implements IID {

	// === Construction =================================================================
	
	private byte[] bytes;

	protected final byte[] getBytes() {
		return bytes;
	}
	
	public AbstractID(byte[] bytes) {
		this.bytes = bytes;
	}
	
	public AbstractID(final int size) {
		bytes = new byte[size];
	}

	public void readFrom(DataInput stream) throws IOException {
		// readFully fills the whole array or throws EOFException if the stream ends first.
		stream.readFully(bytes);
	}

	public void writeTo(DataOutput stream) throws IOException {
		stream.write(bytes);
	}

}
