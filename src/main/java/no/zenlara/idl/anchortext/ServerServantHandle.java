/*
 * Pairs a user servant with the CORBA bridge that serves it, under the interface name and version
 * shown below.
 */
package no.zenlara.idl.anchortext;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * This class holds the instances of an IDL servant.
 * This class is for internal use only.
 *
 */
public class ServerServantHandle extends AbstractServantHandle {
    private ServerImplBridge bridge;
    private AbstractServerServant servant;

    public ServerServantHandle(String type, String version, AbstractServerServant servant) {
        super(type,version);
        this.servant=servant;
        this.bridge=new ServerImplBridge(this.servant);
    }

    /**
     * The POA gets the bridge, not the servant itself.
     */
    public Servant getPOAServant() {
        return bridge;
    }

    public AbstractServerServant getServer() {
        return servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "server";

    /**
     * Use create rather than the constructor, because it also stores the new handle in the
     * servant, so getServantHandle stops throwing NoServantHandleException.
     */
    public static ServerServantHandle create(AbstractServerServant servant) {
        ServerServantHandle retur=new ServerServantHandle(interfaceName,versionNumber,servant);
        servant.setServantHandle(retur);
        return retur;
    }
}
