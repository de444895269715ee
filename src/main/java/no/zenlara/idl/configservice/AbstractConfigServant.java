package no.zenlara.idl.configservice;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Abstract class that should be inherited from and implemented.
 * <p/>
 * Server-side base for the config interface.
 */
public abstract class AbstractConfigServant implements IConfig {
    /**
     * Gets the servantHandle attribute of the AbstractConfigServant.
     *
     * @return The servantHandle value.
     * @exception NoServantHandleException if no servant handle has been set.
     */
    public ConfigServantHandle getServantHandle() throws NoServantHandleException {
        // Null until setServantHandle runs, normally from ConfigServantHandle.create. Reading it
        // earlier throws instead of returning null.
        if (servantHandle == null) {
            throw new NoServantHandleException("");
        } else {
            return servantHandle;
        }
    }

    /**
     * Sets the servantHandle attribute of the AbstractConfigServant.
     *
     * @param servantHandle The new servantHandle value.
     */
    public void setServantHandle(ConfigServantHandle servantHandle) {
        this.servantHandle = servantHandle;
    }

    /**
     * Written only through setServantHandle. A later call replaces the earlier handle.
     */
    private ConfigServantHandle servantHandle;
}
