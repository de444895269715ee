import java.net.InetAddress;

import no.zenlara.idl.core.AbstractFdsComponentServant;
import no.zenlara.idl.core.FdsComponentFactory;
import no.zenlara.idl.core.FdsComponentServantHandle;
import no.zenlara.middleware.Middleware;

/**
 * A CORBA component (README, section corba); the name server must run. With the JDK's source launcher:
 *   java -cp $CP examples/Component.java serve NAME    binds an fds_component under NAME and serves it
 *   java -cp $CP examples/Component.java call NAME     prints the host name the component under NAME gives
 * The settings are system properties: no.zenlara.nameservice.host and .port, ORB properties.
 */
public class Component {
    public static void main(String[] args) throws Exception {
        Middleware.initialize(System.getProperties());
        if (args[0].equals("serve")) {
            FdsComponentServantHandle handle = FdsComponentServantHandle.create(
                new AbstractFdsComponentServant() {
                    public String getHostname() throws java.io.IOException {
                        return InetAddress.getLocalHost().getHostName();
                    }
                });
            handle.activate();
            handle.bind(args[1]);
            System.out.println("serving " + handle.getServantName());
            Middleware.run();
        } else {
            System.out.println(FdsComponentFactory.createFdsComponent(args[1]).getHostname());
        }
    }
}
