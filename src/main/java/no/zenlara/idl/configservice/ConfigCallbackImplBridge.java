/*
 * Server-side adapter that receives config_callback calls from the POA and forwards each one to an
 * IConfigCallback, which is normally the AbstractConfigCallbackServant that
 * ConfigCallbackServantHandle passes in. The POA method signatures cannot carry the checked
 * SystemException and IOException from the implementation. Each is therefore rethrown as an
 * unchecked AssertionError that carries the original exception's text.
 */
package no.zenlara.idl.configservice;

import java.io.IOException;

import no.zenlara.idl.orb.configservice.config_callbackPOA;
import no.zenlara.middleware.SystemException;

class ConfigCallbackImplBridge
    extends config_callbackPOA {
    private IConfigCallback impl;

    public ConfigCallbackImplBridge(IConfigCallback impl) {
        this.impl = impl;
    }

    public void collection_changed(String collectionname) {
        try {
            impl.collectionChanged(collectionname);
            return;
        } catch (SystemException se) {
            throw new AssertionError(se.toString());
        } catch (IOException ioe) {
            throw new AssertionError(ioe.toString());
        }
    }

    public void clusters_changed() {
        try {
            impl.clustersChanged();
            return;
        } catch (SystemException se) {
            throw new AssertionError(se.toString());
        } catch (IOException ioe) {
            throw new AssertionError(ioe.toString());
        }
    }

}
