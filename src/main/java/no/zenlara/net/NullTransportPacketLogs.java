/*
 * Packet-log implementation whose callbacks all do nothing, used where packet logging is off. Each
 * start, stop, in, out, notSent and notRec call returns without reading its arguments.
 */
package no.zenlara.net;

class NullTransportPacketLogs
  extends AbstractTransportPacketLogs
{
  /**
   * One stateless instance serves every caller, so no separate copies are needed.
   */
  public static final NullTransportPacketLogs singleton = 
    new NullTransportPacketLogs();

  public void started()
  {
  }
  
  public void stopped()
  {
  }
      
  public void in(final IPacket packet) 
  {
  }

  public void in(final String receiver, final IPacket packet) 
  {
  }

  public void out(final IPacket packet)
  {
  }

  public void out(final String sender, final IPacket packet)
  {
  }

  public void notSent(final String addr, final IPacket packet)
  {
  }
  
  public void notSent(final String addr, final IPacket packet, final Exception ex)
  {
  }

  public void notRec(final String addr, final IPacket packet)
  {
  }
  
  public void notRec(final String addr, final IPacket packet, 
                     final Exception ex)  
  {
  }
}
