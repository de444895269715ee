/*
 * Checks how NetPropertiesImpl reads numbered nodehost and daemonhost properties, and that rehash
 * on the same instance picks up a changed property set.
 */
package no.zenlara.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * Several nodehosts and daemons: one address per nodehost, the default port of a further daemon
 * and the multiple-daemon flag.
 */
public class NetPropertiesTest {

    @Test
    public void nodehostsAndDaemonsLineUp() throws Exception {
        // Two nodehosts and two daemonhosts, with a port given only for the first daemon.
        Properties p = new Properties();
        p.setProperty("fast.net.nodehost", "127.0.0.1");
        p.setProperty("fast.net.nodehost2", "127.0.0.2");
        p.setProperty("fast.net.daemonhost", "127.0.0.1");
        p.setProperty("fast.net.daemonport", "14000");
        p.setProperty("fast.net.daemonhost2", "127.0.0.1");
        NetPropertiesImpl props = new NetPropertiesImpl(p, false);
        // One address per nodehost, in the order of the numbered properties.
        assertEquals(Arrays.asList(InetAddress.getByName("127.0.0.1"), InetAddress.getByName("127.0.0.2")),
            props.getInetAddresses());
        assertEquals(InetAddress.getByName(props.getNodehost(1)), props.getInetAddress(1));
        // With no port set for daemon 2, its default is expected to be 14009 when daemonport is
        // 14000.
        assertEquals(14009, props.getDaemonport(2));
        assertTrue(props.isMultipleDaemonhosts());

        // With the second daemonhost gone, rehash must clear the multiple-daemon flag.
        p.remove("fast.net.daemonhost2");
        props.rehash(p, false);
        assertFalse(props.isMultipleDaemonhosts());
    }
}
