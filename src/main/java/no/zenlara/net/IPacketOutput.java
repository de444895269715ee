/*
 * Extends DataOutput with writePacket, which writes one IPacket or throws IOException.
 */
package no.zenlara.net;

import java.io.DataOutput;
import java.io.IOException;

public interface IPacketOutput extends DataOutput {
   public void writePacket(IPacket packet) throws IOException ;
}
