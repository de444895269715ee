/*
 * Serves a config server object under fds/configserver and calls it through ConfigFactory,
 * checking one successful call and one failing call end to end. The servant implements only
 * getClusterSearchDispatcher. For webcluster it returns host qrserver, port 15100. For any other
 * cluster it throws ConfigException naming that cluster. Every other method throws
 * UnsupportedOperationException, so an unexpected call fails the test. Setup runs in the order
 * activate, bind, connectClient, and then the factory lookup by the same name.
 */
package no.zenlara.idl.configservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import no.zenlara.messages.configservice.ConfigserviceMessageFactory;
import no.zenlara.messages.configservice.IHost;
import no.zenlara.messages.configservice.IHostSequence;
import no.zenlara.messages.configservice.IStringSequence;
import no.zenlara.middleware.CorbaTestSupport;

import org.junit.Test;

public class ConfigTest extends CorbaTestSupport {

    @Test
    public void configServerIsReachedThroughItsFactory() throws Exception {
        ConfigServantHandle handle = ConfigServantHandle.create(new AbstractConfigServant() {
            public IHost getClusterSearchDispatcher(String cluster) throws ConfigException {
                // Any name but webcluster fails; for example, "other" gives "no cluster other".
                if (!cluster.equals("webcluster")) {
                    throw new ConfigException("no cluster " + cluster);
                }
                return ConfigserviceMessageFactory.createHost("qrserver", 15100);
            }
            public IHost getContentDistributor() {
                throw new UnsupportedOperationException();
            }
            public IStringSequence getCollectionList() {
                throw new UnsupportedOperationException();
            }
            public IStringSequence getClusters() {
                throw new UnsupportedOperationException();
            }
            public IStringSequence getClusterCollections(String c) {
                throw new UnsupportedOperationException();
            }
            public String getCollectionCluster(String c) {
                throw new UnsupportedOperationException();
            }
            public int getNumberOfColumns(String c) {
                throw new UnsupportedOperationException();
            }
            public IHostSequence getActiveModuleList(String m) {
                throw new UnsupportedOperationException();
            }
            public void collectionDeleted(String c) {
                throw new UnsupportedOperationException();
            }
            public int getNumClusterColumnRows(String c, int n) {
                throw new UnsupportedOperationException();
            }
            public IHost getLogServer() {
                throw new UnsupportedOperationException();
            }
        });
        handle.activate();
        handle.bind("fds/configserver");
        connectClient();
        IConfig config = ConfigFactory.createConfig("fds/configserver");

        // The returned host is a different object from the one built here, so both are compared as
        // xml() text.
        assertEquals(xml(ConfigserviceMessageFactory.createHost("qrserver", 15100)),
                     xml(config.getClusterSearchDispatcher("webcluster")));
        try {
            config.getClusterSearchDispatcher("other");
            fail("no ConfigException");
        } catch (ConfigException e) {
            // Here the text is read with getMessage(), unlike the getWhat() used by the other
            // services' errors.
            assertEquals("no cluster other", e.getMessage());
        }
    }
}
