package no.zenlara.ftree;

/**
 * Byte node that reports type F_PACKET. Storage, serialization, size and comparison are all
 * inherited from FNodeRawData.
 */
public final class FNodePacket extends FNodeRawData {
    /**
     * Creates a new FNodePacket object.
     */
    public FNodePacket() {
        super();
    }

    /**
     * Creates a new FNodePacket object.
     *
     * @param data Packet bytes
     */
    public FNodePacket(byte[] data) {
        super(data);
    }

    /**
     * Creates a new FNodePacket object.
     *
     * @param name Name of the node
     */
    public FNodePacket(String name) {
        super(name);
    }

    /**
     * Creates a new FNodePacket object.
     *
     * @param name Name of the node
     * @param data Packet bytes
     */
    public FNodePacket(String name, byte[] data) {
        super(name, data);
    }

    /**
     * @return Returns a clone of this FNodePacket.
     */
    public Object clone() {
        // Goes through getData because the byte field is private to FNodeRawData.
        return new FNodePacket(getName(), getData());
    }

    public IFNodeType getNodeType() {
        return IFNodeType.F_PACKET;
    }
}
