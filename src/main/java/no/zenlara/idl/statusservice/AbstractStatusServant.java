package no.zenlara.idl.statusservice;

import no.zenlara.middleware.NoServantHandleException;

/**
 * This class is abstract superclas for all status servant classes.
 */

public abstract class AbstractStatusServant implements IStatus {

    /**
     * Get the servant handle.
     */

    public StatusServantHandle getServantHandle() throws NoServantHandleException{
        // The handle is null until setServantHandle runs, which StatusServantHandle.create does.
        // Asking earlier throws instead of returning null.
        if (servantHandle == null)
            throw new NoServantHandleException("");
        return servantHandle;
    }
    
    public void setServantHandle(StatusServantHandle servantHandle) {
        this.servantHandle = servantHandle;
    }

    private StatusServantHandle servantHandle;
}
