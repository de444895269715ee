package no.zenlara.middleware;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import no.zenlara.cheetah.ICheetahMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.omg.CORBA.ORB;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.spi.transport.Acceptor;

/**
 * Base of the CORBA tests. Runs glassfish-corba's transient name service in-process on 127.0.0.1
 * and a free port, gives Middleware a server ORB before each test, and connectClient() gives it a
 * second ORB, so that the factories called after it reach the servants over IIOP. The ORBs
 * listen on 127.0.0.1 only; after each test they are stopped, and the name server after the class.
 */
public abstract class CorbaTestSupport {
    /** The Middleware.initialize properties: the name server's host and port, ORB settings. */
    protected static final Properties props = new Properties();
    private static ORB nameServer;
    private ORB serverOrb;
    private ORB clientOrb;

    @Before
    public void startServer() throws Exception {
        if (nameServer == null) {
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                props.setProperty(Nameservice.NAMESERVICE_PORT_PROPERTY, String.valueOf(s.getLocalPort()));
            }
            props.setProperty(Nameservice.NAMESERVICE_HOST_PROPERTY, "127.0.0.1");
            props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
            // With the default first read timeout (2 s), ORB.destroy waits that long per connection;
            // with the default connect retries, a call to a stopped server takes a minute to fail.
            props.setProperty("com.sun.corba.ee.transport.ORBTCPTimeouts", "100:6000:20");
            props.setProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts", "10:200:10:50");
        }
        // Middleware sets the gmbal property that the name server's ORB needs too.
        Middleware.initialize(props);
        Middleware.activate();
        serverOrb = Middleware.getORB();
        if (nameServer == null) {
            Properties ns = new Properties();
            ns.putAll(props);
            ns.setProperty("com.sun.corba.ee.POA.ORBPersistentServerPort",
                           props.getProperty(Nameservice.NAMESERVICE_PORT_PROPERTY));
            ns.setProperty("org.omg.CORBA.ORBServerId", "1");
            nameServer = ORB.init(new String[0], ns);
            new TransientNameService((com.sun.corba.ee.spi.orb.ORB) nameServer);
        }
    }

    protected void connectClient() {
        Middleware.initialize(props);
        clientOrb = Middleware.getORB();
    }

    protected void stopServer() {
        stop(serverOrb);
        serverOrb = null;
    }

    @After
    public void stopOrbs() {
        stop(clientOrb);
        stop(serverOrb);
    }

    @AfterClass
    public static void stopNameServer() {
        stop(nameServer);
        nameServer = null;
    }

    private static void stop(ORB orb) {
        if (orb != null) {
            orb.shutdown(true);
            // ORB.destroy leaves the listening sockets open.
            for (Acceptor acceptor : ((com.sun.corba.ee.spi.orb.ORB) orb).getCorbaTransportManager().getAcceptors()) {
                acceptor.close();
            }
            orb.destroy();
        }
    }

    protected static String xml(ICheetahMessage message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.toXML(out);
        return out.toString();
    }
}
