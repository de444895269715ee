package no.zenlara.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import no.zenlara.util.IProperties;

/** The properties that are used in the net package and their default values.
 * Properties are named through {@link IProperties}.
 *
 * @see no.zenlara.util.IProperties
 * @see INet#getProperties()
 */
public interface INetProperties extends IProperties {
   /** Prefix for all system properties related to net.
    */
   public static final String SYSPROP_PREFIX = "fast.net.";

   /** System property containing
    * the comma separated names of files to read net properties from.
    *
    * @see java.util.ResourceBundle
    */
   public static final String SYSPROP_NETCONF = "netconf";

   /** The port to use at the local end. The default value is <code>0</code>
    * which means the local port is automatically assigned.
    * @see no.zenlara.net.INetProperties#getLocalport()
    * @see no.zenlara.net.INetProperties#getLocalport(int network)
    */
   public static final String PROP_LOCALPORT = "localport";

   /** Max bytes to read in each receiving thread at a time. No defaults.
    * @see no.zenlara.net.INetProperties#getReceivebuffersize()
    */
   public static final String PROP_RECEIVEBUFFERSIZE = "receivebuffersize";

   /** Flag denoting whether it is required to register with the first
    * daemon. Defaults to {@link boolean#TRUE}.
    * @see no.zenlara.net.INetProperties#isPrimarydaemonrequired()
    */
   public static final String PROP_PRIMARYDAEMONREQUIRED = "primarydaemonrequired";

   /** Flag denoting whether it is sufficient to register with any daemon.
    * If <code>true</code> the application is deemed ready when the first
    * daemon is reached.
    * Defaults to {@link boolean#FALSE}.
    * @see no.zenlara.net.INetProperties#isAnyolddaemonrequired()
    */
   public static final String PROP_ANYOLDDAEMONREQUIRED="anyolddaemonrequired";

   /** Max bytes per second to read. Default is {@link Integer#MAX_VALUE}.
    *
    * @see no.zenlara.net.INetProperties#getReceiverefillrate()
    */
   public static final String PROP_RECEIVEREFILLRATE = "receiverefillrate";

   /** Max bytes to send on any connection at a time. No default.
    *
    * @see no.zenlara.net.INetProperties#getSendbuffersize()
    */
   public static final String PROP_SENDBUFFERSIZE = "sendbuffersize";

   /** Max bytes per second to send on any connection. Default is
    * {@link Integer#MAX_VALUE}.
    *
    * @see no.zenlara.net.INetProperties#getSendrefillrate()
    */
   public static final String PROP_SENDREFILLRATE = "sendrefillrate";

   /** Flag to turn on adding of extra data to packet bodies to enable
    * some testing of a protocol.
    * Defaults to {@link boolean#FALSE}.
    *
    * @see no.zenlara.net.INetProperties#isPacketpadding()
    */
   public static final String PROP_PACKETPADDING = "packetpadding";

   /** Flag to turn on packet logging. No default.
    *
    * @see no.zenlara.net.INetProperties#isPacketlog()
    */
   public static final String PROP_PACKETLOG = "packetlog";

   /** Flag to turn on listener on packet logging. No default.
    *
    * @see no.zenlara.net.INetProperties#isPacketloglisteners()
    */
   public static final String PROP_PACKETLOGLISTENERS = "packetloglisteners";

   /** The fully qualified name of a class that will be used as a packet logger.
    * Defaults to <code>no.zenlara.net.FPacketLoggerImpl</code>.
    *
    * @see no.zenlara.net.INetProperties#getPacketlogclass()
    * @see no.zenlara.net.IPacketLogger
    */
   public static final String PROP_PACKETLOGCLASS = "packetlogclass";

   /** Flag to use the proxy hierarchy as a fallback. Defaults to
    * {@link Boolean#TRUE}.
    *
    * @see no.zenlara.net.INetProperties#isUseproxy()
    */
   public static final String PROP_USEPROXY = "useproxy";

   /** Flag to use run as a proxy and remain alive as long as there
    * exists connections between daemon nodes that cannot communicate directly.
    * Defaults to {@link Boolean#TRUE}.
    *
    * @see no.zenlara.net.INetProperties#isRunproxy()
    */
   public static final String PROP_RUNPROXY = "runproxy";

   /** Flag to turn on strictly sequential packet serial numbers.
    * Defaults to {@link boolean#FALSE}.
    *
    * @see no.zenlara.net.INetProperties#isPacketserials()
    */
   public static final String PROP_PACKETSERIALS = "packetserials";

   /** The host to use for incoming connections. The default value is
    * <code>*</code> which means any local host. 
    * @see no.zenlara.net.INetProperties#getNodehost()
    * @see no.zenlara.net.INetProperties#getNodehost(int network)
    */
   public static final String PROP_NODEHOST = "nodehost";

   /** The daemon host to use when registering with the network.
    * No default.
    *
    * @see no.zenlara.net.INetProperties#getDaemonhost()
    * @see no.zenlara.net.INetProperties#getDaemonAddress()
    * @see no.zenlara.net.INetProperties#getDaemonhost(int daemontypes)
    * @see no.zenlara.net.INetProperties#getDaemonAddress(int daemontypes)
    */
   public static final String PROP_DAEMONHOST = "daemonhost";

   /** The daemon port to use when registering with the network.
    * No default.
    *
    * @see no.zenlara.net.INetProperties#getDaemonport()
    * @see no.zenlara.net.INetProperties#getDaemonAddress()
    * @see no.zenlara.net.INetProperties#getDaemonport(int daemontypes)
    * @see no.zenlara.net.INetProperties#getDaemonAddress(int daemontypes)
    */
   public static final String PROP_DAEMONPORT = "daemonport";

   /** The timeout to use when waiting for a daemon in milliseconds.
    * Default is {@link Long#MAX_VALUE}.
    *
    * @see no.zenlara.net.INetProperties#getDaemontimeout()
    */
   public static final String PROP_DAEMONTIMEOUT = "daemontimeout";

   /** The timeout to use on accepting sockets, in milliseconds.
    * Default is <code>1000</code>.
    *
    * @see no.zenlara.net.INetProperties#getServersockettimeout()
    */
   public static final String PROP_SERVERSOCKETTIMEOUT = "serversockettimeout";

   /** The number of sockets pooled towards a single address. Default is
    * <code>4</code>.
    *
    * @see no.zenlara.net.INetProperties#getPacketsocketpoolsize()
    */
   public static final String PROP_PACKETSOCKETPOOLSIZE = "packetsocketpoolsize";

   /** The percentage to drop to when reducing the size of the pool. Default is
    * <code>20</code>. If the pool becomes full, the least used sockets go,
    * down to this minimum.
    *
    * @see no.zenlara.net.INetProperties#getPacketsocketpoollow()
    */
   public static final String PROP_PACKETSOCKETPOOLLOW = "packetsocketpoollow";

   /** The time in milliseconds to wait for reading/writing before closing.
    * Default is <code>1000</code>.
    *
    * @see no.zenlara.net.INetProperties#getPacketsockettimeout()
    */
   public static final String PROP_PACKETSOCKETTIMEOUT = "packetsockettimeout";

   /** Flag to only reply to requests received with the requests and to turn
    * on reservation for requests. This flag should be on if your producer/
    * consumers signal their waiting for a reply (only true blocking requests),
    * the alternative is to reply to any request that is received.
    * Defaults to {@link boolean#FALSE}.
    *
    * @see no.zenlara.net.INetProperties#isReplyrequest()
    */
   public static final String PROP_REPLYREQUEST = "replyrequest";

   /** Flag to allow suicide messages in Net messages. This is considered as
    *a hazard and is turned off by default.
    * Defaults to {@link boolean#FALSE}.
    *
    * @see no.zenlara.net.INetProperties#isSuicidemessages()
    */
   public static final String PROP_SUICIDEMESSAGES = "suicidemessages";

   /** Flag to turn on separate output connection threads.
    * Defaults to {@link boolean#FALSE}.
    *
    * @see no.zenlara.net.INetProperties#isOutputconnectionthreads()
    */
   public static final String PROP_OUTPUTCONNECTIONTHREADS = "outputconnectionthreads";

   /** Return the local inet address of the given network.
    */
   public InetAddress getInetAddress(int network);

   /** Return the local inet addresses.
    */
   public List getInetAddresses();

   /** Return the first local port to be used.
    *
    * @see INetProperties#getLocalport(int network)
    */
   public int getLocalport();

   /** Return the local port to be used by the network.
    *
    * @param network The network to use
    * @see INetProperties#getLocalport()
    */
   public int getLocalport(int network);

   /** Return the first local host to be used by Net.
    *
    * @see INetProperties#getNodehost(int network)
    */
   public String getNodehost();

   /** Return the local host to be used by Net.
    *
    * @param network The network to use
    * @see INetProperties#getNodehost()
    */
   public String getNodehost(int network);

   /** Return the number of local hosts used by Net.
    */
   public int getNodehostCount();

   /** Return the first remote host to be used by Net.
    *
    * @see INetProperties#getDaemonhost(int network)
    */
   public String getDaemonhost();

   /** Return the remote host to be used by Net.
    *
    * @param network The network to use
    * @see INetProperties#getDaemonhost()
    */
   public String getDaemonhost(int network);

   /** Return the number of remote hosts used by Net.
    */
   public int getDaemonhostCount();

   /** Return whether the daemon host is set for multiple networks or not.
    */
   public boolean isMultipleDaemonhosts();

   /** Return the first remote port to be used.
    *
    * @see INetProperties#getDaemonport(int network)
    */
   public int getDaemonport();

   /** Return the remote port to be used.
    *
    * @param network The network to use
    * @see INetProperties#getDaemonport()
    */
   public int getDaemonport(int network);

   /** Return the first address of the daemon to use.
    *
    * @see INetProperties#getDaemonAddress(int network)
    */
   public NodeAddress getDaemonAddress() throws UnknownHostException;

   /** Return the address of the daemon to use.
    *
    * @param network The network to use
    * @see INetProperties#getDaemonAddress()
    */
   public NodeAddress getDaemonAddress(int network) throws UnknownHostException;

   /** Return the first number of bytes to use for local receive buffers.
    *
    */
   public int getReceivebuffersize();

   /** Return the first number of bytes per second to allow to be
    * received.
    *
    */
   public int getReceiverefillrate();

   /** Return the first number of bytes to use for send buffers.
    *
    */
   public int getSendbuffersize();

   /** Return the first number of bytes per second to allow to be
    * sent out.
    *
    */
   public int getSendrefillrate();

   /** Returns {@link java.lang.Boolean#TRUE} if packet padding is turned
    * on at the first network, false otherwise.
    */
   public boolean isPacketpadding();

   /** Returns {@link java.lang.Boolean#TRUE} if packet logging is turned
    * on at the first network, false otherwise.
    */
   public boolean isPacketlog();

   /** Returns {@link java.lang.Boolean#TRUE} if packet log listeners are
    * turned on at the first network, false otherwise.
    */
   public boolean isPacketloglisteners();

   /** Returns {@link java.lang.Boolean#TRUE} if packet serial numbers must
    * be sequential (with no rest), false otherwise.
    */
   public boolean isPacketserials();

   /** Returns the interface the packet logging class is to implement.
    *
    * @return The class to be used as a packet logger.
    */
   public Class getPacketlogclass();

   /** Returns the timout on waits for a specific daemon host yet
    * to be registered in all networks.
    *
    */
   public int getDaemontimeout();

   /** Returns the timeout on accepting sockets, in milliseconds.
    *
    */
   public int getServersockettimeout();

   /** Returns the size of pools for sockets towards individual addresses.
    *
    */
   public int getPacketsocketpoolsize();

   /** Returns the percentage to drop to when reducing the size of a pool.
    *
    */
   public int getPacketsocketpoollow();

   /** Returns the time in milliseconds to wait for reading before timing out.
    *
    */
   public int getPacketsockettimeout();

   /** Returns whether proxy is to be used or not.
    *
    */
   public boolean isUseproxy();

   /** Returns whether proxy is to be run or not.
    *
    */
   public boolean isRunproxy();

   /** Returns whether multiple networks are to be used or not.
    *
    */
   public boolean isMultipleNetworks();

   /** Return whether daemons must be registered with (also) the first daemon.
    *
    */
   public boolean isPrimarydaemonrequired();

   /** Return whether sufficient to register with a single daemon and the
    *  registration is fine even if the first daemon does not yet appear.
    *
    */
   public boolean isAnyolddaemonrequired();

   /** Return whether replying to requests should only be made if the request
    * was done with {@link INet#request(no.zenlara.net.IPacket, java.lang.String[])}.
    *
    */
   public boolean isReplyrequest();

   /** Return whether suicide messages are to be used or not.
    *
    */
   public boolean isSuicidemessages();

   /** Return whether output connection threading is used or not.
    *
    */
   public boolean isOutputconnectionthreads();
}
