/*
 * Checks that message objects survive the network transport, and checks a few single-message
 * operations. A daemon and a node start once for the whole class. assertArrivesEqual sends a
 * message through a given distributer class and requires the received object to encode to the same
 * bytes as the one sent. One test runs the cheetah generator on examples/sample.chs, compiles its
 * output into a temporary folder, loads it with a new class loader and sends a generated message
 * the same way. The remaining tests check XML escaping, unpacking a batch from a stream that
 * yields one byte per read, and the order in which a visitor sees the parts of a batch info.
 */
package no.zenlara.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.messages.anchortextmessages.AnchortextmessagesMessageDistributer;
import no.zenlara.messages.anchortextmessages.AnchortextmessagesMessageFactory;
import no.zenlara.messages.configservice.ConfigserviceMessageDistributer;
import no.zenlara.messages.configservice.ConfigserviceMessageFactory;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageDistributer;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.DocumentmessagesVisitorAdapter;
import no.zenlara.messages.documentmessages.IBatchStatus;
import no.zenlara.messages.documentmessages.IDocumentError;
import no.zenlara.messages.documentmessages.batch_stage;
import no.zenlara.messages.storageservice.StorageserviceMessageDistributer;
import no.zenlara.messages.storageservice.StorageserviceMessageFactory;
import no.zenlara.net.IPacket;
import no.zenlara.net.NetTestSupport;
import no.zenlara.net.Packet;

/**
 * A message of the package cheetah writes for examples/sample.chs, and one of each committed
 * package, goes through its MessageDistributer over the transport (to this JVM's node) and
 * arrives equal.
 */
public class MessagesTransportTest {

    /**
     * A fresh folder for each test, removed afterwards; only the generator test writes to it.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        // All tests share the daemon and node, so no single test may stop them.
        NetTestSupport.startDaemonAndNode();
    }

    @AfterClass
    public static void stop() throws Exception {
        NetTestSupport.stopDaemonAndNode();
    }

    private static void assertArrivesEqual(Class<?> distributer, ICheetahMessage message) throws Exception {
        // Comparing encoded bytes instead of objects needs no equals() on the message classes, and
        // it catches any field that changed in transit.
        Object received = NetTestSupport.sendAndReceive(distributer, message, distributer.getSimpleName());
        assertNotNull(received);
        assertArrayEquals(NetTestSupport.bytes(message), NetTestSupport.bytes(received));
    }

    /**
     * Returns a mutable ArrayList, because the factory methods declare ArrayList parameters.
     */
    private static ArrayList<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void sampleMessageGoesOverTheTransport() throws Exception {
        File out = dir.getRoot();
        // ./cheetah.sh -java writes the package, which must compile against the project
        assertEquals(0, new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path"), "no.zenlara.cheetah.Main", "-java", "-javaDir", out.getPath(),
            "-package", "org.example", "examples/sample.chs").inheritIO().start().waitFor());
        // javac gets the test's own class path so the generated code compiles against the project,
        // and -nowarn silences warnings from the generated sources.
        ArrayList<String> args = new ArrayList<>(Arrays.asList("-nowarn", "-d", out.getPath(), "-cp", System.getProperty("java.class.path")));
        // Every .java file under the output folder is compiled, whatever subfolders the generator
        // created for the package.
        Files.walk(out.toPath()).filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
        // run returns 0 on success; the null streams mean System.in, System.out and System.err.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

        // The parent is the test's class loader, so generated classes see the same project
        // classes, such as ICheetahMessage, that the test casts to.
        ClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()}, getClass().getClassLoader());
        Class<?> factory = loader.loadClass("org.example.sample.SampleMessageFactory");
        Class<?> color = loader.loadClass("org.example.sample.color");
        Class<?> shape = loader.loadClass("org.example.sample.IShape");
        // getField("BLUE").get(null) reads a static field, so no generated type has to be named at
        // compile time.
        Object blue = color.getField("BLUE").get(null);
        // getMethod needs every parameter type to match exactly. 1L << 40 is 1099511627776, beyond
        // any int, so a long kept to 32 bits would change the bytes.
        Object circle = factory.getMethod("createCircle", String.class, int.class, color, float.class, boolean.class, long.class, byte[].class)
            .invoke(null, "c", 1, blue, 2.5f, true, 1L << 40, new byte[] {4, 5});
        Object point = factory.getMethod("createPoint", int.class, int.class).invoke(null, 3, 4);
        // Nine parameters: a name, one shape, then seven lists. They hold one circle, one point,
        // the ints 7 and 8, a string, a color, the long 1L << 33 (8589934592) and one byte array.
        Object drawing = factory.getMethod("createDrawing", String.class, shape, ArrayList.class, ArrayList.class, ArrayList.class,
                ArrayList.class, ArrayList.class, ArrayList.class, ArrayList.class)
            .invoke(null, "drawing", circle, list(circle), list(point), list(7, 8), list("note"), list(blue),
                list(1L << 33), list(new byte[] {6}));

        // The generated distributer is loaded through the same loader as the message, and the
        // message is sent under the name sample.
        Object received = NetTestSupport.sendAndReceive(loader.loadClass("org.example.sample.SampleMessageDistributer"),
            (ICheetahMessage) drawing, "sample");
        assertNotNull(received);
        assertArrayEquals(NetTestSupport.bytes(drawing), NetTestSupport.bytes(received));
    }

    @Test
    public void configservice() throws Exception {
        // The sequence holds two hosts, so the list encoding is exercised as well as a single
        // host.
        assertArrivesEqual(ConfigserviceMessageDistributer.class,
            ConfigserviceMessageFactory.createHostSequence(list(
                ConfigserviceMessageFactory.createHost("node1", 13002),
                ConfigserviceMessageFactory.createHost("node2", 13011))));
    }

    @Test
    public void documentmessages() throws Exception {
        // Covers string, integer, float, boolean and byte-array-collection attributes. It also
        // includes a non-ASCII string and an empty byte array, both of which must keep their exact
        // bytes.
        assertArrivesEqual(DocumentmessagesMessageDistributer.class,
            DocumentmessagesMessageFactory.createDocument(
                DocumentmessagesMessageFactory.createDocumentId("doc1", "collection1"),
                list(DocumentmessagesMessageFactory.createStringAttribute("route", "fjør")),
                list(DocumentmessagesMessageFactory.createIntegerAttribute("size", 42),
                     DocumentmessagesMessageFactory.createFloatAttribute("rank", 0.5f),
                     DocumentmessagesMessageFactory.createBoolAttribute("new", true),
                     DocumentmessagesMessageFactory.createBytearrayCollection("parts",
                         list(new byte[] {1, 2}, new byte[0])))));
    }

    @Test
    public void storageservice() throws Exception {
        assertArrivesEqual(StorageserviceMessageDistributer.class,
            StorageserviceMessageFactory.createDbRecordset("key", list(StorageserviceMessageFactory.createDbRecord(list(
                StorageserviceMessageFactory.createDbIntfield("i", 7),
                StorageserviceMessageFactory.createDbStringfield("s", "text"),
                StorageserviceMessageFactory.createDbBytearrayfield("b", new byte[] {9, 8}))))));
    }

    @Test
    public void anchortextmessages() throws Exception {
        assertArrivesEqual(AnchortextmessagesMessageDistributer.class,
            AnchortextmessagesMessageFactory.createAnchorSet(list(
                AnchortextmessagesMessageFactory.createAnchor("anchor", 1, 2, 0.25f, 0.75f))));
    }

    @Test
    public void toXMLEscapesStrings() throws Exception {
        // The text holds <, >, quotes and &amp;, and each must come back unchanged from the value
        // attribute after parsing.
        String fixml = "<doc lang=\"no\">a &amp; b</doc>";
        for (ICheetahMessage message : new ICheetahMessage[] {
                DocumentmessagesMessageFactory.createRtsDocument("doc1", "web", fixml),
                DocumentmessagesMessageFactory.createDocumentError(
                    DocumentmessagesMessageFactory.createDocumentId("doc1", "web"), fixml, fixml)}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.toXML(out);
            NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toByteArray())).getElementsByTagName("string");
            // Only the last string element in document order is compared, so fixml must be the
            // last string each of the two messages writes.
            assertEquals(fixml, ((Element) strings.item(strings.getLength() - 1)).getAttribute("value"));
        }
    }

    @Test
    public void documentBatchReadsAnIdThatArrivesInPieces() throws Exception {
        Object batch = DocumentmessagesMessageFactory.createDocumentBatch("batch1");
        // These bytes are both the stream content and the expected result after unpacking.
        byte[] bytes = NetTestSupport.bytes(batch);
        // The packet hands back one byte per read, as a socket may.
        IPacket packet = new Packet(0, "") {
            public InputStream getInputStream() {
                return new FilterInputStream(new ByteArrayInputStream(
                        ByteBuffer.allocate(4 + bytes.length).putInt(0xFE760974).put(bytes).array())) {
                    public int read(byte[] b, int off, int len) throws IOException {
                        // Capping len at 1 makes each read return at most one byte, so the
                        // unpacker must keep reading until it has every byte it needs.
                        return super.read(b, off, Math.min(len, 1));
                    }
                };
            }
        };
        assertArrayEquals(bytes, NetTestSupport.bytes(no.zenlara.messages.documentmessages.Packer.getInstance().unpackDocumentBatch(packet)));
    }

    @Test
    public void visitorSeesTheStatusOfABatchInfo() {
        ArrayList<String> seen = new ArrayList<>();
        // The batch info holds one document id and a NOT_ACTIVE status with one error for doc2.
        DocumentmessagesMessageFactory.createBatchInfo(list(DocumentmessagesMessageFactory.createDocumentId("doc1", "web")),
            DocumentmessagesMessageFactory.createBatchStatus(batch_stage.NOT_ACTIVE, list(DocumentmessagesMessageFactory.createDocumentError(
                DocumentmessagesMessageFactory.createDocumentId("doc2", "web"), "module", "failed"))))
            .accept(new DocumentmessagesVisitorAdapter() {
                public void collectionStart(String name) { seen.add(name); }
                public void visit(IBatchStatus status) { seen.add("status"); }
                public void visit(IDocumentError error) { seen.add(error.getErrorMessage()); }
            });
        // Only the overridden calls are recorded. The expected order is the status, then the start
        // of the errors collection, then its one error, then the start of the doc_ids collection.
        assertEquals(Arrays.asList("status", "errors", "failed", "doc_ids"), seen);
    }
}
