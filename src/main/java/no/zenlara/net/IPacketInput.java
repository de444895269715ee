/*
 * Extends DataInput with readPacket, which can also throw NotAPacketException.
 */
package no.zenlara.net;

import java.io.DataInput;
import java.io.IOException;

public interface IPacketInput extends DataInput {
   public IPacket readPacket() throws IOException, NotAPacketException;
}
