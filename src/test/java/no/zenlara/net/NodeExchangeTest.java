/*
 * Starts the daemon and a node in this JVM once for the class and registers an "exchange" listener
 * that records every packet and answers requests. Most tests then start a child node running
 * examples/Node.java, wait for it and check what arrived here or what the child printed. The other
 * tests use this JVM's node directly: destination lookup, daemon remove messages, reconnection of
 * an output connection, FTree encoding in a packet, and startup with several daemon socket
 * managers. The packet list is shared by every test in the class.
 */
package no.zenlara.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import no.zenlara.ftree.FTree;
import no.zenlara.ftree.FTreeInputStream;
import no.zenlara.ftree.IFTree;

/**
 * TcpDaemonMain and a listening node in this JVM; the README's example node sends from a child JVM.
 */
public class NodeExchangeTest {

    /**
     * The listener adds to this list while the test thread polls it, so it must allow concurrent
     * reads and writes.
     */
    private static final List<IPacket> received = new CopyOnWriteArrayList<>();

    /**
     * A fresh folder per test is the child JVM's working directory, where node.out and any packet
     * logs are written.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        NetTestSupport.startDaemonAndNode();
        ITransport transport = Net.getSingleton().getTransport();
        transport.addPacketListener(new IPacketListener() {
            public String getDestination() {
                return "exchange";
            }

            public void packetReceived(IPacket packet) {
                received.add(packet);
                String text = new String(packet.getBytes());
                try {
                    // the answering side of a request: "?x" is answered with "!x"
                    String reply = "REPLY@" + packet.getNetID();
                    if (text.startsWith("?") && Net.getSingleton().waitForDestination(reply, 5000)) {
                        Packet answer = new Packet(1, reply);
                        // The leading "?" becomes "!", so a request "?ping" is answered with
                        // "!ping".
                        answer.getOutputStream().write(("!" + text.substring(1)).getBytes());
                        transport.send(answer);
                    }
                } catch (Exception e) {
                    // packetReceived cannot throw the checked exceptions of waitForDestination or
                    // write, so they are wrapped.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        NetTestSupport.stopDaemonAndNode();
    }

    @Test
    public void daemonListensOnLoopbackAndNodesExchangePackets() throws Exception {
        assertTrue(Net.getSingleton().getDaemon(1).getAddress().isLoopbackAddress());
        // Other tests in the class also send to "exchange", so the count starts from an empty
        // list.
        received.clear();
        // output waits up to 60 seconds for the child, then returns node.out, which serves as the
        // message of the assertions below.
        String out = NetTestSupport.output(NetTestSupport.node(dir.getRoot(), "send", "exchange", "hello"), dir.getRoot());
        // await gives up after ten seconds, so a missing packet shows up as a failed count
        // together with the child's output.
        NetTestSupport.await(() -> received.size() >= 3);
        assertEquals(out, 3, received.size());
        // The child's three packets arrive in this order: an FTree named "greeting", a serialized
        // Java string, then the raw bytes.
        IFTree tree = new FTreeInputStream(received.get(0).getInputStream()).readFTree();
        assertEquals("greeting", tree.getName());
        assertEquals("hello", tree.getString("text"));
        assertEquals("hello", new ObjectInputStream(received.get(1).getInputStream()).readObject());
        assertEquals("hello", new String(received.get(2).getBytes()));
    }

    @Test
    public void replyGetsTheAnswer() throws Exception {
        // The -D option goes before the node's arguments; the listener above answers the request
        // and the child prints the answer.
        String out = NetTestSupport.output(NetTestSupport.node(dir.getRoot(),
            "-Dfast.net.replyrequest=true", "send", "exchange", "ping"), dir.getRoot());
        assertTrue(out, out.contains("reply !ping"));
    }

    @Test
    public void packetLogIsWrittenWithoutOutputConnectionThreads() throws Exception {
        String out = NetTestSupport.output(NetTestSupport.node(dir.getRoot(),
            "-Dfast.net.packetlog=true", "-Dfast.net.outputconnectionthreads=false", "send", "exchange", "logged"), dir.getRoot());
        // Exactly one outgoing packet log must appear in the child's working directory.
        File[] logs = dir.getRoot().listFiles((d, name) -> name.startsWith("packetlog-out-"));
        assertEquals(out, 1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        assertTrue(log, log.contains("->exchange") && log.contains("text:logged"));
    }

    @Test
    public void waitForDestinationSeesKnownDestinations() {
        long start = System.currentTimeMillis();
        // "exchange" is registered in this JVM, so the wait returns well under a second.
        assertTrue(Net.getSingleton().waitForDestination("exchange", 5000));
        assertTrue(System.currentTimeMillis() - start < 1000);
        // An unknown destination times out after 200 ms and gives false.
        assertFalse(Net.getSingleton().waitForDestination("nobody", 200));
    }

    @Test
    public void daemonRemovesTheDestinationsOfADeadNode() throws Exception {
        List<String> removed = new CopyOnWriteArrayList<>();
        Net.getSingleton().addDaemonMessageListener(new AbstractDaemonMessageListener() {
            public void removeReceived(IDaemonMessage message) {
                removed.add(message.getDestination());
            }
        });
        // The child registers "gone" and is destroyed once the destination is seen, even if the
        // wait fails.
        Process node = NetTestSupport.node(dir.getRoot(), "listen", "gone");
        try {
            assertTrue(Net.getSingleton().waitForDestination("gone", 30000));
        } finally {
            node.destroy();
        }
        // The daemon should notice the dead node and send a remove message naming its destination.
        NetTestSupport.await(() -> removed.contains("gone"));
        assertTrue(removed.toString(), removed.contains("gone"));
    }

    @Test
    public void outputConnectionReconnectsAfterThePeerDropsIt() throws Exception {
        // A backlog of two holds the first connection and the reconnection.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            IOutputConnection connection = OutputConnection.createOrGet("test",
                new DaemonMessage("dropped", true, NodeAddress.create("127.0.0.1", server.getLocalPort())));
            connection.send(new Packet(1, "dropped"));
            Socket first = server.accept();
            // A zero linger time makes close send a reset instead of a normal shutdown.
            first.setSoLinger(true, 0);
            first.close(); // a reset: the next write on that socket fails
            // The pause gives the reset time to arrive before the next send.
            Thread.sleep(200);
            Packet packet = new Packet(1, "dropped");
            packet.getOutputStream().write("again".getBytes());
            // This send fails on the reset socket; the packet must then arrive over a new
            // connection.
            connection.send(packet);
            try (Socket second = server.accept()) {
                assertEquals("again", new String(new PacketInputStream(second.getInputStream()).readPacket().getBytes()));
            }
            connection.close();
        }
    }

    @Test
    public void ftreePacketHoldsRawDataAndNonAsciiNames() throws Exception {
        // Non-ASCII names and raw bytes must survive writing through FTreePacket and reading back.
        FTree tree = new FTree("tr\u00e6");
        tree.appendRawData("r\u00e5", new byte[] {1, 2, 3});
        tree.append("\u00f8", "v");
        IFTree back = new FTreeInputStream(new FTreePacket("exchange", tree).getInputStream()).readFTree();
        assertEquals("tr\u00e6", back.getName());
        assertArrayEquals(new byte[] {1, 2, 3}, back.getByteArray("r\u00e5"));
        assertEquals("v", back.getString("\u00f8"));
    }

    /** A daemon that dies before another comes up does not end the wait for any one daemon. */
    @Test
    public void startWaitsForAnotherDaemonAfterOneDies() throws Exception {
        // Two fake socket managers: after 100 ms the first reports that its daemon died, after 600
        // ms the second reports ready.
        List<Object> managers = new CopyOnWriteArrayList<>();
        for (long delay : new long[] {100, 600}) {
            managers.add(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IDaemonSocketManager.class},
                    new InvocationHandler() {
                        // Set by addDaemonOperationListener; the thread started by start reads it,
                        // so that call must come first.
                        IDaemonOperationListener listener;

                        public Object invoke(Object proxy, Method method, Object[] args) {
                            if (method.getName().equals("addDaemonOperationListener")) {
                                listener = (IDaemonOperationListener) args[0];
                            } else if (method.getName().equals("start")) {
                                new Thread(() -> {
                                    try {
                                        Thread.sleep(delay);
                                    } catch (InterruptedException e) {
                                        // An interrupted thread ends without reporting.
                                        return;
                                    }
                                    if (delay == 100) {
                                        listener.sourceDied(proxy, new IOException("gone"));
                                    } else {
                                        listener.sourceReady(proxy);
                                    }
                                }).start();
                            }
                            return null;
                        }
                    }));
        }
        // There is no assertion: the test passes if start returns without throwing.
        new MultipleDaemonSocketManagers(false, true, managers, 5000).start();
    }
}
