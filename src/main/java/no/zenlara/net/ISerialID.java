package no.zenlara.net;

/** Interface for representing {@link no.zenlara.net.IPacket} unique identifiers and
 * net identifiers.
 *
 */

public interface ISerialID extends IID {

    /** Get this ID's sequence number.
     *
     * @return The sequence number
     */
    public long getSerialNo();

    /** Get this ID's Net identity.
     *
     * @return The netID
     */
    public INetID getNetID();
}
