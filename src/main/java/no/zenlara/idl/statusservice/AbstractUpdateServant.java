package no.zenlara.idl.statusservice;

import no.zenlara.middleware.NoServantHandleException;

/**
 * This class is abstract superclas for all update servant classes.
 */

public abstract class AbstractUpdateServant implements IUpdate {

    /**
     * Get the servant handle.
     */

    public UpdateServantHandle getServantHandle() throws NoServantHandleException{
        // The handle is null until setServantHandle is called. Callers then get
        // NoServantHandleException, never a null handle.
        if (servantHandle == null)
            throw new NoServantHandleException("");
        return servantHandle;
    }
    
    public void setServantHandle(UpdateServantHandle servantHandle) {
        this.servantHandle = servantHandle;
    }

    private UpdateServantHandle servantHandle;
}
