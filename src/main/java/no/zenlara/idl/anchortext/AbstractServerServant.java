package no.zenlara.idl.anchortext;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Implementation skeleton for the IServer interface. This
 * class should be extended by user developed servants.
 *
 */
public abstract class AbstractServerServant implements IServer {
    private ServerServantHandle servantHandle;

    /**
     * Get the servant handle (internal use only)
     */
    public ServerServantHandle getServantHandle() throws NoServantHandleException {
        // Only ServerServantHandle.create sets the handle; until then callers get
        // NoServantHandleException rather than null.
        if (servantHandle == null) {
            throw new NoServantHandleException("");
        }
        return servantHandle;
    }

    /**
     * Set the servant handle (internal use only)
     */
    public void setServantHandle(ServerServantHandle servantHandle) {
        this.servantHandle = servantHandle;
    }

}
