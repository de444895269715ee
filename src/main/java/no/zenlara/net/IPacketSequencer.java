package no.zenlara.net;

import java.util.Iterator;

/**
 * Orders packets into sequences; a premature packet is held back, and flush(millis) releases those
 * that have waited too long for their sequence mate.
 */
interface IPacketSequencer {
   /** Determines the time in milliseconds to wait for packets that fall in a
    * sequence no that is "premature".
    */
   public final static long flushPeriod = 1*1000L;

   /** True when no sequence involving this packet exists or there is none
    * to gather this one.
    */
   public boolean isClear(IPacket data);

   /** True when the packets should await other packets, false means the packet
    * is the first in a sequence.
    */
   public boolean isPremature(IPacket data);

   /** Get the next chronologically sane sequence.
    *
    * @return An iterator across sequential packets.
    */
   public Iterator nextSequence(IPacket data);

   /** Returns the set of packets that were processed more than the
    * given millisecond period ago and are still waiting for their sequence
    * mate.
    */
   public Iterator flush(long millis);
}
