/*
 * Checked exception signalling that input could not be treated as a packet.
 */
package no.zenlara.net;

public class NotAPacketException
  extends Exception
{
  public NotAPacketException(final String message)
  {
    super(message);
  }
}
