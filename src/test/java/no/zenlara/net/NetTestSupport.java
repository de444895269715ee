package no.zenlara.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import no.zenlara.cheetah.ICheetahMessage;

/**
 * Test helper: the daemon (through TcpDaemonMain) and a node in this JVM on 127.0.0.1 and a free
 * port, nodes in child JVMs running examples/Node.java, and a cheetah message sent through its
 * MessageDistributer.
 */
public class NetTestSupport {

    static int daemonPort;

    /** Starts the daemon and this JVM's node; settings are "key=value" pairs for fast.net.*. */
    public static void startDaemonAndNode(String... settings) throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            daemonPort = s.getLocalPort();
        }
        System.setProperty("fast.net.daemonport", String.valueOf(daemonPort));
        System.setProperty("fast.net.daemontimeout", "10000");
        for (String setting : settings) {
            String[] kv = setting.split("=", 2);
            System.setProperty("fast.net." + kv[0], kv[1]);
        }
        TcpDaemonMain.main(new String[0]);
        Net.getSingleton().start();
    }

    public static void stopDaemonAndNode() throws Exception {
        Net.getSingleton().stop();
        Net.getSingleton().stopDaemons();
    }

    /** Starts examples/Node.java in a child JVM in dir; -D options first, then the node's arguments. */
    public static Process node(File dir, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Dfast.net.daemonport=" + daemonPort, "-Dfast.net.daemontimeout=10000"));
        int i = 0;
        while (i < args.length && args[i].startsWith("-D")) command.add(args[i++]);
        command.add(new File("examples/Node.java").getAbsolutePath());
        command.addAll(Arrays.asList(args).subList(i, args.length));
        return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "node.out")).start();
    }

    /** Waits for a child node and returns what it printed. */
    public static String output(Process node, File dir) throws Exception {
        if (!node.waitFor(60, TimeUnit.SECONDS)) node.destroy();
        return new String(Files.readAllBytes(new File(dir, "node.out").toPath()));
    }

    /** Waits up to ten seconds for done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(100);
    }

    /**
     * Sends message through a fresh instance of the MessageDistributer class over this JVM's
     * transport to itself and returns the message that its receiver got.
     */
    public static Object sendAndReceive(Class<?> distributerClass, ICheetahMessage message, String destination) throws Exception {
        ITransport transport = Net.getSingleton().getTransport();
        Object distributer = distributerClass.getConstructor().newInstance();
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(1);
        Method addListener = Arrays.stream(distributerClass.getMethods())
            .filter(m -> m.getName().equals("addListener")).findFirst().get();
        Class<?> receiverClass = addListener.getParameterTypes()[0];
        Object receiver = Proxy.newProxyInstance(receiverClass.getClassLoader(), new Class<?>[] {receiverClass},
            (proxy, method, args) -> method.getName().startsWith("receive") ? received.add(args[0]) : null);
        addListener.invoke(distributer, receiver);
        distributerClass.getMethod("addPacketSender", IPacketSender.class).invoke(distributer, transport);
        distributerClass.getMethod("setDestination", String.class).invoke(distributer, destination);
        transport.addPacketListener((IPacketListener) distributer);
        if (!Net.getSingleton().waitForDestination(destination, 10000)) throw new AssertionError("no " + destination);
        distributerClass.getMethod("send", ICheetahMessage.class, String.class).invoke(distributer, message, destination);
        return received.poll(10, TimeUnit.SECONDS);
    }

    /** The bytes a message writes of itself. */
    public static byte[] bytes(Object message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((ICheetahMessage) message).writeObject(new DataOutputStream(out));
        return out.toByteArray();
    }
}
