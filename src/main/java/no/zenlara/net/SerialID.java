package no.zenlara.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A packet's serial number within the sending NetID. The wire form is the 32 byte NetID followed
 * by the number as a long.
 */
final class SerialID implements ISerialID {

    private final INetID netID;
    private final long serialNo;

    SerialID(INetID netID, long serialNo) {
        this.netID = netID;
        this.serialNo = serialNo;
    }

    /**
     * Reads what {@link #writeTo(DataOutput)} writes.
     */
    SerialID(DataInput in) throws IOException {
        this(NetID.createID(in), in.readLong());
    }

    public long getSerialNo() {
        return serialNo;
    }

    public INetID getNetID() {
        return netID;
    }

    /**
     * The same NetID with the number one higher.
     */
    ISerialID nextSerialID() {
        return new SerialID(netID, serialNo + 1);
    }

    public void writeTo(DataOutput out) throws IOException {
        netID.writeTo(out);
        out.writeLong(serialNo);
    }

    public boolean equals(Object object) {
        return object instanceof SerialID &&
            ((SerialID) object).serialNo == serialNo &&
            ((SerialID) object).netID.equals(netID);
    }

    public int hashCode() {
        return netID.hashCode() ^ (int) (serialNo ^ (serialNo >>> 32));
    }

    public String toString() {
        return new StringBuffer().append(netID).append("#").append(serialNo).toString();
    }
}
