/*
 * Checks proxy routing with three nodes: one with useproxy=true in this JVM, a child with
 * runproxy=true, and a child that sends.
 */
package no.zenlara.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A node with useproxy=true in this JVM registers ">proxied"; a child node with runproxy=true
 * routes "proxied" to it, and another child sends there.
 */
public class ProxyTest {

    /**
     * Written by the listener while the test thread polls it.
     */
    private static final List<IPacket> received = new CopyOnWriteArrayList<>();

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        NetTestSupport.startDaemonAndNode("useproxy=true");
        Net.getSingleton().getTransport().addPacketListener(new IPacketListener() {
            public String getDestination() {
                return "proxied";
            }

            public void packetReceived(IPacket packet) {
                received.add(packet);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        NetTestSupport.stopDaemonAndNode();
    }

    @Test
    public void packetsReachAProxiedListenerThroughTheProxy() throws Exception {
        // The proxy child needs this JVM's ">proxied" registration, so the test waits for it
        // first.
        assertTrue(Net.getSingleton().waitForDestination(">proxied", 5000));
        // Its own folder keeps the proxy child's node.out apart from the sender's.
        Process proxy = NetTestSupport.node(dir.newFolder(), "-Dfast.net.runproxy=true");
        try {
            // "proxied" becomes known only once the proxy child routes it.
            assertTrue(Net.getSingleton().waitForDestination("proxied", 30000));
            String out = NetTestSupport.output(NetTestSupport.node(dir.getRoot(), "send", "proxied", "via"), dir.getRoot());
            NetTestSupport.await(() -> received.size() >= 3);
            assertEquals(out, 3, received.size());
            // The third packet holds the raw bytes and still carries the plain destination
            // "proxied".
            assertEquals("proxied", received.get(2).getDestination());
            assertEquals("via", new String(received.get(2).getBytes()));
        } finally {
            proxy.destroy();
            // Waiting for the proxy child to end keeps it from outliving the test.
            proxy.waitFor();
        }
    }
}
