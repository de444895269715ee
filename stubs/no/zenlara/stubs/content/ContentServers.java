// Stand-in (stubs/) for the platform's content feeding servers (starts the name server and the stand-ins); not the real server.
package no.zenlara.stubs.content;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

import no.zenlara.idl.documentprocessing.SessionFactoryServantHandle;
import no.zenlara.idl.statusservice.StatusServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.Nameservice;
import no.zenlara.stubs.config.ConfigServer;

import org.omg.CORBA.ORB;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

/**
 * Starts the stand-ins the content API talks to, all on 127.0.0.1 and in this JVM: a transient
 * CosNaming name server (glassfish's), the stand-in config/admin server, and the stand-in content
 * distributor and status service, bound as fds/contentdistributor and fds/statusservice_0.
 * Arguments: [nameServicePort [configServerPort [modelFile]]], by default 16099, 15100 and
 * stubs/config-model.properties.
 */
public final class ContentServers {

    private final int nameServicePort;
    private final ORB nameServer;
    private final ConfigServer configServer;
    private final ContentDistributor distributor;
    private final ORB orb;

    private ContentServers(int nameServicePort, ORB nameServer, ConfigServer configServer,
            ContentDistributor distributor, ORB orb) {
        this.nameServicePort = nameServicePort;
        this.nameServer = nameServer;
        this.configServer = configServer;
        this.distributor = distributor;
        this.orb = orb;
    }

    /**
     * Starts all four.
     * @param nameServicePort the name server's port, 0 for a free one
     * @param configPort the config server's port, 0 for a free one
     * @param model the config server's model file
     */
    public static ContentServers start(int nameServicePort, int configPort, File model)
            throws Exception {
        if (nameServicePort == 0) {
            try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                nameServicePort = s.getLocalPort();
            }
        }
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties ns = new Properties();
        ns.setProperty("org.omg.CORBA.ORBServerId", "1000000");
        ns.setProperty("org.omg.CORBA.ORBInitialPort", "" + nameServicePort);
        ns.setProperty("com.sun.corba.ee.POA.ORBPersistentServerPort", "" + nameServicePort);
        ns.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        ORB nameServer = ORB.init(new String[0], ns);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) nameServer);

        ConfigServer configServer = ConfigServer.start(configPort, model);
        Properties mw = new Properties();
        mw.setProperty(Nameservice.NAMESERVICE_HOST_PROPERTY, "127.0.0.1");
        mw.setProperty(Nameservice.NAMESERVICE_PORT_PROPERTY, "" + nameServicePort);
        mw.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        Middleware.initialize(mw);
        Middleware.activate();
        ContentDistributor distributor = new ContentDistributor(configServer.getURL());
        SessionFactoryServantHandle factory = SessionFactoryServantHandle.create(distributor);
        factory.activate();
        factory.bind("fds/contentdistributor");
        StatusServantHandle status = StatusServantHandle.create(new StatusService(distributor));
        status.activate();
        status.bind("fds/statusservice_0");
        return new ContentServers(nameServicePort, nameServer, configServer, distributor,
                Middleware.getORB());
    }

    public int getNameServicePort() {
        return nameServicePort;
    }

    public ConfigServer getConfigServer() {
        return configServer;
    }

    /** Stops all four; the name server's bindings go with it. */
    public void stop() {
        distributor.stop();
        orb.destroy();
        nameServer.destroy();
        configServer.stop();
    }

    public static void main(String[] args) throws Exception {
        ContentServers servers = start(
                args.length > 0 ? Integer.parseInt(args[0]) : 16099,
                args.length > 1 ? Integer.parseInt(args[1]) : ConfigServer.DEFAULT_PORT,
                new File(args.length > 2 ? args[2] : "stubs/config-model.properties"));
        System.out.println("name service on 127.0.0.1:" + servers.getNameServicePort()
                + ", config server at " + servers.getConfigServer().getURL()
                + ", bound fds/contentdistributor and fds/statusservice_0");
        Thread.currentThread().join();
    }
}
