/*
 * Implements the packet factory interface, but each of its four createPacket overloads returns
 * null whatever the type, destination, serial id or size given.
 */
package no.zenlara.net;

/**
 * A factory class allowing to create packets.
 */
class PacketFactory implements IPacketFactory {
  public IPacket createPacket(int type, String destination) {
    return null;
  }
  
  public IPacket createPacket(int type, String destination, int minSize) {
    return null;
  }
  
  public IPacket createPacket(ISerialID sid, int type, String destination) {
    return null;
  }
  
  public IPacket createPacket(ISerialID sid, int type, String destination, int minSize) {
    return null;
  }
}
