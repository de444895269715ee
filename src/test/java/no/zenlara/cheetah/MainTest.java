/*
 * Drives the generator's Main end to end. It generates Java from the example model and from inline
 * models, compiles the output with the system Java compiler, loads the classes through a
 * URLClassLoader and exercises them reflectively, checking a binary round trip and XML escaping.
 * Other tests construct Main directly to check model errors and name derivation, or start a child
 * JVM where Main's failure path ends the process. The helpers call and invoke find methods by name
 * and argument count only, because the generated types are not on the test's compile-time class
 * path.
 */
package no.zenlara.cheetah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainTest {

    /** The files -java writes for examples/sample.chs. */
    static final String[] SAMPLE_FILES = {
        "Circle.java", "Drawing.java", "ICircle.java", "IDrawing.java", "IDrawingCheetahMessage.java",
        "IPoint.java", "IPointCheetahMessage.java", "ISampleReceiver.java", "ISampleSender.java",
        "ISampleVisitor.java", "IShape.java", "IShapeCheetahMessage.java", "Packer.java", "Point.java",
        "SampleMessageDistributer.java", "SampleMessageFactory.java", "SampleMsgdefs.java",
        "SampleVisitorAdapter.java", "Shape.java", "color.java",
    };

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Also used by AntTaskTest; expects the generated files under org/example/sample below the
     * given root.
     */
    static void assertSampleFiles(File javaDir) {
        String[] names = new File(javaDir, "org/example/sample").list();
        // File.list gives no defined order, so the names are sorted before comparison;
        // SAMPLE_FILES must therefore stay in String order, where uppercase names come before the
        // lowercase color.java. If the directory was never created, list returns null and the sort
        // throws a NullPointerException.
        Arrays.sort(names);
        assertEquals(Arrays.asList(SAMPLE_FILES), Arrays.asList(names));
    }

    /** Generates the sample, compiles it and sends a drawing through writeObject and back. */
    @Test
    public void javaJobWritesThePackage() throws Exception {
        File out = tmp.newFolder("out");
        // With -package org.example the files land in org/example/sample under the -javaDir root.
        Main.main(new String[] {"-java", "-javaDir", out.getPath(), "-package", "org.example",
                "examples/sample.chs"});
        assertSampleFiles(out);

        File classes = tmp.newFolder("classes");
        // The test's own class path goes to javac so the generated sources resolve the runtime
        // classes they reference.
        List<String> javac = new ArrayList<String>(Arrays.asList("-nowarn", "-d", classes.getPath(),
                "-cp", System.getProperty("java.class.path")));
        for (String name : SAMPLE_FILES) {
            javac.add(new File(out, "org/example/sample/" + name).getPath());
        }
        // The compiler returns 0 only when every file compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
        // The test's class loader is the parent, so the loaded classes share runtime types with
        // the test.
        ClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader());
        Class<?> factory = loader.loadClass("org.example.sample.SampleMessageFactory");
        Class<?> color = loader.loadClass("org.example.sample.color");
        Object blue = color.getField("BLUE").get(null);
        // Static factory methods are called with a null target; reflection unboxes the boxed
        // arguments to match primitive parameters.
        Object circle = call(factory, null, "createCircle", "c", 1, blue, 1.5f, true, 7L, new byte[] {1, 2, -1});
        // The non-ASCII name checks that strings survive both the binary round trip and the UTF-8
        // XML output unchanged.
        Object drawing = call(factory, null, "createDrawing", "dæ", circle);
        invoke(drawing, "addToShapes", circle);
        invoke(drawing, "addToPalette", blue);
        invoke(drawing, "addToPalette", color.getField("RED").get(null));
        // 1L << 40 is 1099511627776, beyond int range, so a long cut to 32 bits would fail the XML
        // check below.
        invoke(drawing, "addToStamps", 1L << 40);
        invoke(drawing, "addToBlobs", new byte[] {3, 4});
        // An empty byte array checks that a zero-length blob is written and read back.
        invoke(drawing, "addToBlobs", new byte[0]);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        invoke(drawing, "writeObject", new DataOutputStream(bytes));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        in.readInt(); // the message code, read by the caller of the stream constructor
        // The stream constructor is not public, hence getDeclaredConstructor and setAccessible.
        Constructor<?> read = drawing.getClass().getDeclaredConstructor(DataInputStream.class);
        read.setAccessible(true);
        Object copy = read.newInstance(in);
        // End of stream here means the constructor consumed exactly the bytes writeObject
        // produced, no more and no fewer.
        assertEquals(-1, in.read());
        String xml = toXML(drawing);
        // Comparing the XML compares every field of the copy with the original without relying on
        // equals in the generated classes.
        assertEquals(xml, toXML(copy));
        assertTrue(xml, xml.contains("<color value=\"BLUE\"/>"));
        assertTrue(xml, xml.contains("<longint value=\"1099511627776\"/>"));
        assertTrue(xml, xml.contains("<bytearray value=\"AwQ=\"/>"));
        assertTrue(xml, xml.contains("<bytearray name=\"blob\" value=\"AQL/\"/>"));
        // an unknown message code is no message, as in the committed packages
        assertNull(call(loader.loadClass("org.example.sample.SampleMsgdefs"), null, "get", 99));
    }

    /** Strings with XML's special characters are escaped, so toXML stays well-formed. */
    @Test
    public void toXMLEscapesStrings() throws Exception {
        // One string attribute and one string collection, so both string paths of toXML are
        // checked.
        File model = tmp.newFile("note.chs");
        Files.write(model.toPath(), "root entity note { attribute string text; collection string tags; };"
                .getBytes(StandardCharsets.US_ASCII));
        File out = tmp.newFolder("out");
        Main.main(new String[] {"-java", "-javaDir", out.getPath(), "-package", "org.example", model.getPath()});
        File classes = tmp.newFolder("classes");
        List<String> javac = new ArrayList<String>(Arrays.asList("-nowarn", "-d", classes.getPath(),
                "-cp", System.getProperty("java.class.path")));
        for (File f : new File(out, "org/example/note").listFiles()) {
            javac.add(f.getPath());
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
        ClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader());
        String text = "a & <b> \"c\"";
        // The text holds an ampersand, angle brackets and double quotes, each of which must be
        // escaped inside an XML attribute value.
        Object note = call(loader.loadClass("org.example.note.NoteMessageFactory"), null, "createNote", text);
        invoke(note, "addToTags", text);
        // Parsing throws on malformed XML; the first string element is the attribute and the
        // second the collection entry.
        NodeList values = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(toXML(note).getBytes("UTF-8"))).getElementsByTagName("string");
        // getAttribute returns the unescaped value, so equality with the original text shows the
        // escaping round-trips exactly.
        assertEquals(text, ((Element) values.item(0)).getAttribute("value"));
        assertEquals(text, ((Element) values.item(1)).getAttribute("value"));
    }

    private static Object invoke(Object target, String name, Object... args) throws Exception {
        return call(target.getClass(), target, name, args);
    }

    /**
     * Picks the first public method with a matching name and argument count; among overloads of
     * equal arity, which wins depends on the unspecified order of getMethods.
     */
    private static Object call(Class<?> type, Object target, String name, Object... args) throws Exception {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // Lets invoke succeed on public methods whose declaring class is not itself
                // public.
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static String toXML(Object message) throws Exception {
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        invoke(message, "toXML", xml);
        return xml.toString("UTF-8");
    }

    @Test
    public void invalidModelsAreRejected() throws Exception {
        // Each pair is a model and a fragment the IllegalArgumentException message must contain: a
        // lexer error for the stray character, and the parser's error count for trailing junk.
        String[][] cases = {
            {"root entity a { attribute int x; }; $", "unexpected char: '$'"},
            {"root entity a { attribute int x; }; junk", "1 error(s) in the specification"},
        };
        for (String[] c : cases) {
            // A fresh temporary file per case, since every case writes into the same folder.
            File model = tmp.newFile();
            Files.write(model.toPath(), c[0].getBytes(StandardCharsets.US_ASCII));
            try {
                // Constructing Main parses the model, so failures show up without running any job.
                new Main(new String[] {model.getPath()});
                fail(c[0]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
            }
        }
    }

    /** A dot in a directory name is no extension: the name is the file's base name. */
    @Test
    public void nameIgnoresDotsInDirectories() throws Exception {
        // The model file has no extension while its directory name holds a dot, so a name cut at
        // the last dot of the whole path would come out wrong.
        File model = new File(tmp.newFolder("models.v1"), "shapes");
        Files.write(model.toPath(), "root entity a { };".getBytes(StandardCharsets.US_ASCII));
        assertEquals("shapes", new Main(new String[] {model.getPath()}).getName());
    }

    /** Main exits, so these run in a child JVM: usage without a file, a message for a bad model. */
    @Test
    public void failuresExitWithStatusOne() throws Exception {
        File model = tmp.newFile("bad.chs");
        // The supertype b is never declared, which the model check reports.
        Files.write(model.toPath(), "entity a : b { };".getBytes(StandardCharsets.US_ASCII));
        // With no arguments Main prints its usage text to standard error.
        assertTrue(run().contains("Usage: cheetah.sh"));
        assertTrue(run(model.getPath()).contains("undeclared type: b"));
    }

    private String run(String... args) throws Exception {
        // Four slots for the java launcher, -cp, the class path and the main class, followed by
        // the arguments.
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "no.zenlara.cheetah.Main";
        System.arraycopy(args, 0, cmd, 4, args.length);
        File err = tmp.newFile();
        // Standard error goes to a file, which is read only after the process has exited.
        Process p = new ProcessBuilder(cmd).redirectError(err).start();
        // waitFor returns the exit status; each failure path tested here must exit with 1.
        assertEquals(1, p.waitFor());
        return new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
    }
}
