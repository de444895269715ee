package no.zenlara.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import no.zenlara.util.AbstractProperties;
import no.zenlara.util.FDebug;
import no.zenlara.util.PropertyException;

/**
 * Settings read from a property source. Extra list entries come from numbered keys such as
 * "nodehost2" and "daemonhost2". The lists are created once and cleared on each reload.
 */
final class NetPropertiesImpl
  extends NetProperties
  implements INetProperties
{
  // the file name to load properties from
  private String netConfFile;

  // "useproxy" is set if a proxy should be used
  private boolean useproxy;
  // whether a connection to the primary daemon is required
  private boolean primarydaemonrequired;
  // whether a connection to any of the daemons is required
  private boolean anyolddaemonrequired;
  // "runproxy" is set if a proxy server should be run
  private boolean runproxy;
  // "receivebuffersize" sets the capacity of the receive buffer
  private int receivebuffersize;
  // "receiverefillrate" specifies in percent (from 0 to 100) the refill
  // rate of the receive buffer
  private int receiverefillrate;
  // "sendbuffersize" sets the capacity of the send buffer
  private int sendbuffersize;
  // "sendrefillrate" specifies in percent (from 0 to 100) the refill
  // rate of the send buffer
  private int sendrefillrate;
  // "packetpadding" toggles padding of packet socket buffer sizes
  private boolean packetpadding;
  // "packetlog" toggles logging of packets coming in and out of each
  // transport to the packet logger defined by "packetlogclass".
  private boolean packetlog;
  // "packetloglisteners" toggles logging of packets coming in and out to all
  // listeners. It is always on when "packetlog" is set.
  private boolean packetloglisteners;
  // should the packets be serialized?
  private boolean packetserials;
  // the host name of the local node, defaults to the local host name
  private String nodehost;
  // the InetAddresses of the available local network connections
  private ArrayList inetaddresses;
  // the list of nodehosts (String objects)
  private ArrayList nodehosts;
  // "localports" is a list (ArrayList) of Integer objects, corresponding
  // to the selected local ports for each of the local network connections
  private ArrayList localports;
  // "localport" specifies the port number that listens for incoming sockets
  // for the packet transport. The field is set from the "localport" property
  private int localport;
  // the class used for packet logging, default is TextualPacketLogger,
  // derived from property packetlogclass.
  private Class packetlogclass;
  // the host name of the primary daemon
  private String daemonhost;
  // the list of host names for daemons, ArrayList of string objects
  private ArrayList daemonhosts;
  // the port number of the primary daemon. The default port number is 13002.
  private int daemonport;
  // the list of port numbers for daemons. Integer objects
  private ArrayList daemonports;
  // the daemon timeout
  private int daemontimeout;
  // the timeout of the server sockets of the packet transport
  private int serversockettimeout;  
  // "packetsocketpoolsize" is the maximum number of sockets in the pool
  private int packetsocketpoolsize;  
  // "packetsocketpoollow" is the low mark of the socket pool
  private int packetsocketpoollow;
  // "packetsockettimeout" is the timeout of the packet sockets
  public int packetsockettimeout;
  // "replyrequest" specifies whether replies are requested
  private boolean replyrequest;
  // "suicidemessages" toggles suicide messages
  private boolean suicidemessages;
  // "outputconnectionthreads" toggles the use of output connection threads
  private boolean outputconnectionthreads;

  public boolean isUseproxy()
  {
    return useproxy;
  }

  public boolean isPrimarydaemonrequired()
  {
    return primarydaemonrequired;
  }

  public boolean isAnyolddaemonrequired()
  {
    return anyolddaemonrequired;
  }

  public boolean isRunproxy()
  {
    return runproxy;
  }

  public int getReceivebuffersize()
  {
    return receivebuffersize;
  }

  public int getReceiverefillrate()
  {
    return receiverefillrate;
  }

  public int getSendbuffersize()
  {
    return sendbuffersize;
  }

  public int getSendrefillrate()
  {
    return sendrefillrate;
  }

  public boolean isPacketpadding()
  {
    return packetpadding;
  }

  public boolean isPacketlog()
  {
    return packetlog;
  }

  public boolean isPacketloglisteners()
  {
    return packetloglisteners;
  }

  public boolean isPacketserials()
  {
    return packetserials;
  }

  public String getNodehost()
  {
    return nodehost;
  }

  /**
   * Is the system resolved to several local network addresses?
   */
  public boolean isMultipleNetworks()
  {
    // The primary nodehost counts as one, so this is true only when "nodehost2" or later is
    // configured.
    return getNodehostCount() > 1;
  }

  private ArrayList getInetaddresses()
  {
    if (inetaddresses == null) {
      inetaddresses = new ArrayList();
    }
    return inetaddresses;
  }

  public InetAddress getInetAddress(final int index)
  {
    // Reads the field directly, so resolveProperties must have filled the list first.
    return (InetAddress)inetaddresses.get(index);
  }

  public List getInetAddresses()
  {
    // Returns a copy; changes to it do not reach this object.
    return new ArrayList(inetaddresses);
  }

  private ArrayList getNodehosts()
  {
    if (nodehosts == null) {
      nodehosts = new ArrayList();
    }
    return nodehosts;
  }

  public int getNodehostCount()
  {
    // Reads the field directly, so resolveProperties must have run first.
    return nodehosts.size();
  }

  /**
   * @param index the index of the host name to resolve
   * @return the index'th host name for the local node 
   */
  public String getNodehost(final int index)
  {
    // The index is 0-based: 0 is the "nodehost" value, 1 is "nodehost2".
    return (String)getNodehosts().get(index);
  }

  private ArrayList getLocalports()
  {
    if (localports == null) {
      localports = new ArrayList();
    }
    return localports;
  }

  public int getLocalport()
  {
    return localport;
  }

  public int getLocalport(final int index)
  {
    // The index is 0-based and matches getNodehost(index); slot 0 holds "localport".
    return ((Integer)getLocalports().get(index)).intValue();
  }

  public Class getPacketlogclass()
  {
    return packetlogclass;
  }

  public String getDaemonhost()
  {
    return daemonhost;
  }

  public int getDaemonhostCount()
  {
    // Reads the field directly, so resolveProperties must have run first.
    return daemonhosts.size();
  }

  public boolean isMultipleDaemonhosts()
  {
    return getDaemonhostCount() > 1;
  }

  private ArrayList getDaemonhosts()
  {
    if (daemonhosts == null) {
      daemonhosts = new ArrayList();
    }
    return daemonhosts;
  }

  /**
   * @param index the 1-based index of the daemon to resolve
   * @return the index'th daemon's host name
   */
  public String getDaemonhost(final int index)
  {
    // The index is 1-based: 1 is "daemonhost" (list slot 0), 2 is "daemonhost2". An index of 0
    // throws.
    return (String)daemonhosts.get(index - 1);
  }

  public int getDaemonport()
  {
    return daemonport;
  }

  private ArrayList getDaemonports()
  {
    if (daemonports == null) {
      daemonports = new ArrayList();
    }
    return daemonports;
  }

  public int getDaemonport(final int index)
  {
    // The index is 1-based like getDaemonhost(index), so the same index gives a matching host and
    // port.
    return ((Integer)daemonports.get(index - 1)).intValue();
  }

  public NodeAddress getDaemonAddress()
    throws UnknownHostException
  {
    return NodeAddress.create(getDaemonhost(), getDaemonport());
  }

  public NodeAddress getDaemonAddress(final int index)
    throws UnknownHostException
  {
    return NodeAddress.create(getDaemonhost(index), getDaemonport(index));
  }

  public int getDaemontimeout()
  {
    return daemontimeout;
  }

  public int getPacketsocketpoolsize()
  {
    return packetsocketpoolsize;
  }

  public int getPacketsocketpoollow()
  {
    return packetsocketpoollow;
  }

  public int getPacketsockettimeout()
  {
    return packetsockettimeout;
  }

  public int getServersockettimeout()
  {
    return serversockettimeout;
  }

  public boolean isReplyrequest()
  {
    return replyrequest;
  }

  public boolean isSuicidemessages()
  {
    return suicidemessages;
  }

  public boolean isOutputconnectionthreads()
  {
    return outputconnectionthreads;
  }

  public String getPropertyPrefix()
  {
    return "fast.net.";
  }

  NetPropertiesImpl(final Properties p, final boolean override)
    throws PropertyException
  {
    super(p, override);
  }

  NetPropertiesImpl(final String propname, final String defaultResourceName, final boolean override)
    throws PropertyException
  {
    super(propname, defaultResourceName, override);
  }

  NetPropertiesImpl(final String propname, final boolean override)
    throws PropertyException
  {
    // Uses "no.zenlara.net.properties" as the default resource name.
    super(propname, "no.zenlara.net.properties", override);
  }

  NetPropertiesImpl(final String propname, final String defaultResourceName)
    throws PropertyException
  {
    super(propname, defaultResourceName);
  }

  NetPropertiesImpl(final boolean override)
    throws PropertyException
  {
    this((Properties)null, override);
  }

  protected void resolveProperties(final boolean override)
    throws PropertyException
  {
    // the lists must be reset on subsequent loads of the properties,
    // as they are always the same ArrayList objects.
    getDaemonhosts().clear();
    getDaemonports().clear();
    getNodehosts().clear();
    getInetaddresses().clear();
    getLocalports().clear();

    useproxy =
      resolveBooleanProperty(
        "useproxy",
        override,
        Boolean.FALSE);
    runproxy =
      resolveBooleanProperty(
        "runproxy",
        override,
        Boolean.FALSE);
    receivebuffersize =
      resolveIntProperty("receivebuffersize", override, 10000);
    receiverefillrate =
      resolveIntProperty("receiverefillrate", override, 75);
    // Both bounds are inclusive. A rate outside 0-100 aborts the whole load.
    if (receiverefillrate < 0 || receiverefillrate > 100) {
      throw new NetPropertyException(
        "receiverefillrate",
        "receiverefillrate must be 0-100");
    }
    sendbuffersize =
      resolveIntProperty("sendbuffersize", override, 10000);
    sendrefillrate = resolveIntProperty("sendrefillrate", override, 75);
    if (sendrefillrate < 0 || sendrefillrate > 100) {
      throw new NetPropertyException(
        "sendrefillrate",
        "sendrefillrate must be 0-100");
    }
    packetpadding =
      resolveBooleanProperty(
        "packetpadding",
        override,
        Boolean.TRUE);

    // "packetlogclass"
    packetlog =
      resolveBooleanProperty(
        "packetlog",
        override,
        Boolean.FALSE);
    // When packetlog is on, the "packetloglisteners" key is never read and the value is forced to
    // true.
    packetloglisteners =
      packetlog
        || resolveBooleanProperty(
          "packetloglisteners",
          override,
          Boolean.FALSE);
    // The default is the name of TextualPacketLogger, which is loaded once and cached in the
    // static field. If that class is missing, loadClass raises NoClassDefFoundError.
    String packetlogclassName =
      resolveProperty(
        "packetlogclass",
        override,
        (textualPacketLoggerClass == null
          ? (textualPacketLoggerClass =
            loadClass("no.zenlara.net.TextualPacketLogger"))
          : textualPacketLoggerClass).getName());
    // An unknown class name is not fatal: it is reported on stderr and TextualPacketLogger is used
    // instead.
    try {
      packetlogclass = Class.forName(packetlogclassName);
    } catch (ClassNotFoundException e) {
      System.err.println(
        this
          + " could not find packet log class "
          + packetlogclassName
          + ", resorting to "
          + (textualPacketLoggerClass == null
            ? (textualPacketLoggerClass =
              loadClass("no.zenlara.net.TextualPacketLogger"))
            : textualPacketLoggerClass).getName());
      packetlogclass =
        textualPacketLoggerClass == null
          ? (textualPacketLoggerClass =
            loadClass("no.zenlara.net.TextualPacketLogger"))
          : textualPacketLoggerClass;
    }
    localport = resolveIntProperty("localport", override, 0);
    // The primary port goes in slot 0 so it lines up with nodehost in slot 0 of nodehosts.
    getLocalports().add(new Integer(localport));

    // nodehost
    int nodeExtras;
    try {
      // The default needs the local host name. If that lookup fails, the outer catch turns it into
      // a NetPropertyException for "nodehost".
      nodehost =
        resolveProperty(
          "nodehost",
          override,
          InetAddress.getLocalHost().getHostName());
      getNodehosts().add(nodehost);
      InetAddress inetaddress = null;
      try {
        inetaddress = InetAddress.getByName(nodehost);
      } catch (UnknownHostException e) {
        // NetPropertyException is not an UnknownHostException, so it passes the outer catch
        // unchanged.
        throw new NetPropertyException(
          "nodehost",
          this
            + " could not resolve nodehost name "
            + nodehost
            + " to a proper InetAddress, got "
            + e);
      }
      getInetaddresses().add(inetaddress);
      // Numbered extras start at 2 because the unnumbered key is the first entry.
      nodeExtras = 2;
    } catch (UnknownHostException e) {
      throw new NetPropertyException(
        "nodehost",
        this
          + " could not resolve localhost from "
          + this.getSourceProperty("nodehost"));
    }
    // Reads "nodehost2", "nodehost3" and so on, up to the first missing number. With nodehost2 and
    // nodehost4 set, nodehost4 is never read. Each extra takes "localportN" (default 0), read
    // without the override flag.
    while (sourceContains("nodehost" + nodeExtras)) {
      final String host = resolveProperty("nodehost" + nodeExtras);
      getNodehosts().add(host);
      final int port = resolveIntProperty("localport" + nodeExtras, 0);
      getLocalports().add(new Integer(port));
      InetAddress inetaddress = null;
      try {
        inetaddress = InetAddress.getByName(host);
        getInetaddresses().add(inetaddress);
        nodeExtras++;
      } catch (UnknownHostException e) {
        throw new NetPropertyException(
          "nodehost",
          this
            + " could nor resolve host name "
            + host
            + " to a proper InetAddress, got "
            + e);
      }

    }
    packetserials =
      resolveBooleanProperty(
        "packetserials",
        override,
        Boolean.TRUE);
    // daemonhost
    daemonhost = resolveProperty("daemonhost", override, "localhost");
    daemonport = resolveIntProperty("daemonport", override, 13002);
    // The primary daemon, by default localhost:13002, is always entry 1, ahead of any numbered
    // daemon.
    getDaemonhosts().add(daemonhost);
    getDaemonports().add(new Integer(daemonport));
    // Uses the same numbering as the node hosts and stops at the first missing "daemonhostN".
    for (int daemonExtras = 2; sourceContains("daemonhost"
      + daemonExtras); daemonExtras++) {
      final String host = resolveProperty("daemonhost" + daemonExtras);
      final int port =
        resolveIntProperty(
          "daemonport" + daemonExtras,
          9 + getDaemonport(daemonExtras - 1));
      getDaemonhosts().add(host);
      getDaemonports().add(new Integer(port));
      FDebug.println(
        this
          + " found additional tcpdaemon "
          + host
          + ":"
          + port);
    }
    serversockettimeout =
      resolveIntProperty("serversockettimeout", override, 2000);
    packetsockettimeout =
      resolveIntProperty("packetsockettimeout", override, 0);
    packetsocketpoolsize =
      resolveIntProperty("packetsocketpoolsize", override, 100);
    packetsocketpoollow =
      resolveIntProperty("packetsocketpoollow", override, 20);
    anyolddaemonrequired =
      resolveBooleanProperty(
        "anyolddaemonrequired",
        override,
        Boolean.TRUE);
    primarydaemonrequired =
      resolveBooleanProperty(
        "primarydaemonrequired",
        override,
        Boolean.FALSE);
    daemontimeout = resolveIntProperty("daemontimeout", override, 0);
    replyrequest =
      resolveBooleanProperty(
        "replyrequest",
        override,
        Boolean.FALSE);
    suicidemessages =
      resolveBooleanProperty(
        "suicidemessages",
        override,
        Boolean.FALSE);
    outputconnectionthreads =
      resolveBooleanProperty(
        "outputconnectionthreads",
        override,
        Boolean.TRUE);
  }

  protected Properties resolvePropertiesSource()
    throws PropertyException
  {
    // Passes the "netconf" key and the "no.zenlara.net.properties" resource name to the shared
    // resolver.
    return AbstractProperties.resolvePropsSourceFromSystemProp(
      "netconf",
      "no.zenlara.net.properties");
  }

  /**
   * Set on first use and shared by all instances.
   */
  static Class textualPacketLoggerClass;

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so callers need not declare it.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
