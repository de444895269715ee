package no.zenlara.net;

/** Factory for creating packets. Packets may also be created directly calling
 * constructors. In some implementations a new packet may also be produced by
 * changing the type of an existing one.
 * 
 */
public interface IPacketFactory {
   /** Creates a packet with a dynamic size and the given header content.
    * 
    * @param type the type of the IPacket
    * @param dest the destination ID of the IPacket
    * @return the produced packet
    */
   public IPacket createPacket(int type, String dest);

   /** Creates a packet with the given size and header content.
    * 
    * @param type the type of the IPacket
    * @param dest the destination ID of the IPacket
    * @param size the number of bytes the packet is to hold
    * @return the produced packet
    */
   public IPacket createPacket(int type, String dest, int size);

   /** Creates a packet with a dynamic size and the given header content.
    * 
    * @param serial_id the serial and net ID for the package
    * @param type the type of the IPacket
    * @param dest the destination ID of the IPacket
    * @return the produced packet
    */
   public IPacket createPacket(ISerialID serial_id, int type, String dest);

   /** Creates a packet with the given size and header content.
    * 
    * @param id the serial and net ID for the package
    * @param type the type of the IPacket
    * @param dest the destination ID of the IPacket
    * @param size the number of bytes the packet is to hold
    * @return the produced packet
    */
   public IPacket createPacket(ISerialID id, int type, String dest, int size);
}
