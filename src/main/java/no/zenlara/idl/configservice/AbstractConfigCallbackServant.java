package no.zenlara.idl.configservice;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Abstract class that should be inherited from and implemented.
 * <p/>
 * Server-side base for the config_callback interface. The callback methods
 * collectionChanged and clustersChanged are left to the subclass.
 */
public abstract class AbstractConfigCallbackServant implements IConfigCallback {
    /**
     * Gets the servantHandle attribute of the AbstractConfigCallbackServant.
     *
     * @return The servantHandle value.
     * @exception NoServantHandleException if no servant handle has been set.
     */
    public ConfigCallbackServantHandle getServantHandle() throws NoServantHandleException {
        // The handle stays null until setServantHandle runs, which
        // ConfigCallbackServantHandle.create does. Callers before that get an exception rather
        // than a null handle.
        if (servantHandle == null) {
            throw new NoServantHandleException("");
        } else {
            return servantHandle;
        }
    }

    /**
     * Sets the servantHandle attribute of the AbstractConfigCallbackServant.
     *
     * @param servantHandle The new servantHandle value.
     */
    public void setServantHandle(ConfigCallbackServantHandle servantHandle) {
        this.servantHandle = servantHandle;
    }

    /**
     * Written only through setServantHandle. A later call replaces the earlier handle.
     */
    private ConfigCallbackServantHandle servantHandle;
}
