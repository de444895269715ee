/*
 * Client-side IConfigCallback returned by ConfigCallbackFactory; each call goes straight to the
 * resolved CORBA config_callback stub. A CORBA SystemException from the remote call becomes the
 * middleware SystemException with the CORBA exception's text, so callers only handle the checked
 * types that IConfigCallback declares.
 */
package no.zenlara.idl.configservice;

import java.io.IOException;

import no.zenlara.idl.orb.configservice.config_callback;
import no.zenlara.middleware.SystemException;

public class ConfigCallbackStubBridge implements IConfigCallback {
    private config_callback stub;

    public ConfigCallbackStubBridge(config_callback stub) {
        this.stub = stub;
    }

    public config_callback getCorbaStub() {
        return this.stub;
    }

    public void collectionChanged(String collectionname) throws SystemException, IOException {
        try {
            this.stub.collection_changed(collectionname);
            return;
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

    public void clustersChanged() throws SystemException, IOException {
        try {
            this.stub.clusters_changed();
            return;
        } catch (org.omg.CORBA.SystemException e) {
            throw new SystemException(e.toString());
        }
    }

}
