/*
 * Pairs a resolved host address with a port and keeps one instance per host name and port through
 * static caches. Every public factory method ends in create(String, int), which looks the pair up
 * by key and builds a new instance only on a miss. The constructor resolves the name through a
 * second cache, getAddress, so each distinct name is looked up once per class load. Equality
 * compares port and host name, while the hash is fixed once from the address and port.
 */
package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import no.zenlara.util.FDebug;

/**
 * A class to express a host's network name and port.
 *
 */
public final class NodeAddress 
{  
  private final InetAddress address; 
  private final int port;
  private final int hashValue;

  private static String getLocalHostName()
    throws UnknownHostException
  {
    return InetAddress.getLocalHost().getHostName();
  }

  /**
   * Keyed by host name, "X" and port, so "db" with 80 and "db" with 8080 get separate entries, but
   * different spellings of one host get separate instances.
   */
  private static final Map addresses = new HashMap(); 

  public static synchronized final NodeAddress create(final String hostname, final int port)
    throws UnknownHostException
  {
    // The method is synchronized, so concurrent callers with the same key receive the same
    // instance.
    final String key = hostname + "X" + port;    
    NodeAddress n = null;
    if (addresses.containsKey(key))
      n = (NodeAddress)addresses.get(key);
    else {
      n = new NodeAddress(hostname, port);
      addresses.put(key, n);
    }
    return n;
  }

  public static final NodeAddress create(final Socket socket)
    throws UnknownHostException 
  { 
    return create(socket.getInetAddress(), socket.getPort());
  }

  public static final NodeAddress create(final InetAddress address, final int port)
    throws UnknownHostException
  {    
    return create(address.getHostName(), port);
  }

  public static final NodeAddress create(final IDaemonMessage message)
    throws UnknownHostException
  {
    return create(message.getHostAddr(), message.getHostPort());
  }

  public static final NodeAddress create(final int port)
    throws UnknownHostException
  {
    return create(getLocalHostName(), port);
  }

  private static final Map inetaddresses = new HashMap();

  /**
   * The name "localhost" goes through InetAddress.getLocalHost() rather than getByName, and each
   * result is cached under the exact name string it was looked up by.
   */
  private static synchronized InetAddress getAddress(final String name)
    throws UnknownHostException
  {
    if (inetaddresses.containsKey(name)) {
      return (InetAddress)inetaddresses.get(name);
    }
    final InetAddress
      address = name.equals("localhost") ? 
                InetAddress.getLocalHost() : InetAddress.getByName(name);

    inetaddresses.put(name, address);
    return address;
  }
    
  private NodeAddress(final String hostname, int port)
    throws UnknownHostException
  {
    if (hostname == null)
      throw new IllegalArgumentException(this + " got null host name");
    
    // The address field is still null here, so toString prints the constructing placeholder.
    FDebug.println(this + " looks for host: " + hostname);
    this.port = port;
    
    // The clock is read only when FDebug.debug is set; otherwise then stays 0.
    final long then = FDebug.debug ? System.currentTimeMillis() : 0;   
    address = getAddress(hostname);
      
    if (address == null)
      throw new IllegalArgumentException(this + " got null address at port " + 
                                         this.port);
    FDebug.println
      (this + " found host " + hostname + ": " + address + 
       " in " + (System.currentTimeMillis() - then) + "ms");
    
    // Computed last, after address and port are assigned, because it reads both through the
    // getters.
    this.hashValue = computeHashValue();
  }
  
  public Socket createSocket()
    throws UnknownHostException, IOException 
  {
    return new Socket(address, getPort());
  }

  public InetAddress getInetAddress()
  {
    return address;
  }

  public String getHostName() 
  { 
    return address.getHostName();
  }

  public String getHostAddress() 
  { 
    return address.getHostAddress();
  }

  public int getPort()
  { 
    return port; 
  }  

  public boolean equals(Object o) 
  { 
    return this == o || o != null && getClass() == o.getClass() &&
      getPort() == ((NodeAddress)o).getPort() &&
      getHostName().equals(((NodeAddress)o).getHostName());
  }

  private int computeHashValue()
  {
    // Bitwise OR, not a mix: with an address hash of 0x0A000001 and port 80 (0x50), the result is
    // 0x0A000051.
    return getInetAddress().hashCode() | getPort();
  }
    
  public int hashCode() 
  { 
    return hashValue;
  }

  public String toString() 
  { 
    return address == null ? "NodeAddress@<constructing>" :
      "NodeAddress@" + getHostName() + ":" + getPort(); 
  }
}
