/*
 * The C++, Python and .NET output is checked by searching the generated source text for required
 * and forbidden fragments. The Java output is instead compiled, loaded and driven, and the XML it
 * writes is validated against the DTD that the -xml target writes. Each test writes into its own
 * temporary folder, and the helpers read files as UTF-8 and collect regex capture groups.
 */
package no.zenlara.cheetah.emitters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/** Runs Main for the -cc -fnet, -python, -dotnet and -xml targets and reads what they wrote. */
public class TargetsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Main is package-private; its main is what cheetah.sh runs. */
    private static void cheetah(String... args) throws Exception {
        // Looked up by name because the test sits in another package and cannot refer to Main
        // directly.
        Method main = Class.forName("no.zenlara.cheetah.Main").getMethod("main", String[].class);
        // Needed since Main's class is not accessible from here, even though main is public.
        main.setAccessible(true);
        // Casting to Object passes the array as the single argument instead of spreading it over
        // the varargs.
        main.invoke(null, (Object) args);
    }

    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Returns the first capture group of each match, in order of appearance.
     */
    private static List<String> all(String regex, String text) {
        List<String> found = new ArrayList<String>();
        for (Matcher m = Pattern.compile(regex).matcher(text); m.find();) {
            found.add(m.group(1));
        }
        return found;
    }

    @Test
    public void fnetCodeUsesOnlyTheNamesItDeclares() throws Exception {
        File model = tmp.newFile("model.chs");
        // The model covers an enum, an entity hierarchy and, in drawing, attributes and
        // collections of entity, string, enum, longint and bytearray types, so each C++ code path
        // appears at least once.
        Files.write(model.toPath(), ("enum color { red, green };\n"
                + "root entity shape { attribute string Label; attribute color Colour; attribute bytearray Blob; };\n"
                + "root entity circle : shape { attribute longint Radius; };\n"
                + "root entity drawing { attribute shape Main; attribute circle Ring; attribute longint Stamp; collection shape Shapes;\n"
                + "  collection string Notes; collection color Palette; collection longint Stamps;\n"
                + "  collection bytearray Blobs; };\n").getBytes(StandardCharsets.US_ASCII));
        File dir = tmp.newFolder("cc");
        cheetah("-cc", "-fnet", "-ccDir", dir.getPath(), model.getPath());

        String h = read(dir, "drawing.h");
        // The search starts after the template keyword, so the templated drawing constructor is
        // found rather than any earlier one.
        int ctor = h.indexOf("explicit drawing(", h.indexOf("template<"));
        // params runs from the constructor name up to its opening brace; body runs from that brace
        // up to the next closing brace.
        String params = h.substring(ctor, h.indexOf('{', ctor));
        String body = h.substring(h.indexOf('{', ctor), h.indexOf('}', ctor));
        // Each name in the body ending in begin or end is an iterator and must be declared among
        // the constructor's parameters, followed by a comma or the closing parenthesis.
        for (String iterator : all("\\b(\\w+(_begin|_end|Begin|End))\\b", body)) {
            assertTrue(iterator, params.contains(" " + iterator + ",") || params.contains(" " + iterator + ")"));
        }
        // Member declarations may sit in either header, so both are searched.
        String members = h + read(dir, "shape.h");
        String code = h + read(dir, "drawing.cpp") + read(dir, "shape.cpp");
        // Each member named in an AddLength call must be declared as a member, written as the name
        // followed by a semicolon.
        for (String member : all("AddLength\\((_\\w+)", code)) {
            assertTrue(member, members.contains(" " + member + ";"));
        }
        assertFalse(code.contains("sizeof(longint)") || code.contains("sizeof(bytearray)"));
        assertFalse(code.contains("and som value"));
        // An enum collection entry is read into tmp and cast to the enum type before it is stored.
        assertTrue(code.contains("_palette.push_back(static_cast<color>(tmp));"));
        // circle derives from shape virtually, so its clone() result must be converted with dynamic_cast
        assertTrue(code.contains("icircle_ptr _ring_clone(dynamic_cast<icircle*>(_ring->clone().release()));"));
    }

    @Test
    public void pythonModuleIsWrittenAfreshWithTheDistributer() throws Exception {
        File dir = tmp.newFolder("py");
        // examples/sample.chs is a relative path, resolved against the working directory.
        cheetah("-python", "-pythonDir", dir.getPath(), "examples/sample.chs");
        String first = read(dir, "sample.py");
        cheetah("-python", "-pythonDir", dir.getPath(), "examples/sample.chs");
        // Identical output on the second run shows the module is rewritten rather than appended
        // to.
        assertEquals(first, read(dir, "sample.py"));
        assertTrue(first.contains("class sampleMessageDistributer:\n"));
        // The distributer picks the message class by the integer code read from the packet,
        // constructs it, then lets it read its own fields.
        assertTrue(first.contains("        obj = __msg_defs_other__[packet.read_integer()]()\n"
                + "        obj._cheetah_read(packet)\n"));
        // Enum values in the palette are written as plain integers.
        assertTrue(first.contains("for e in self.palette:\n            packet.write_integer(e)\n"));
    }

    @Test
    public void packetLoggerCompilesWithTheGeneratedClasses() throws Exception {
        File model = tmp.newFile("log.chs");
        Files.write(model.toPath(), "root entity user_info { attribute int id; };\n".getBytes(StandardCharsets.UTF_8));
        File dir = tmp.newFolder("log");
        // Without -package the files go to a directory named log, after the model.
        cheetah("-java", "-javaDir", dir.getPath(), model.getPath());
        EmitterFactory.instance().createJavaPacketLogEmitter();
        List<String> javac = new ArrayList<String>(Arrays.asList("-nowarn", "-d", tmp.newFolder("logclasses").getPath(),
                "-cp", System.getProperty("java.class.path")));
        for (File f : new File(dir, "log").listFiles()) {
            javac.add(f.getPath());
        }
        // Every file generated for the model must compile against the test class path.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
    }

    @Test
    public void dotnetPackReturnsOnlyTheBytesWritten() throws Exception {
        File dir = tmp.newFolder("cs");
        cheetah("-dotnet", "-dotnetDir", dir.getPath(), "examples/sample.chs");
        assertTrue(read(dir, "sample/Packer.cs").contains("return s.ToArray();"));
        // Enum collection entries are read as 32-bit integers and cast to the enum type.
        assertTrue(read(dir, "sample/Drawing.cs").contains("palette.Add((Color)i.ReadInt32());"));
    }

    /** The generated Java writes a drawing with toXML; xerces validates it against drawing.dtd. */
    @Test
    public void dtdValidatesTheXmlTheGeneratedJavaWrites() throws Exception {
        File java = tmp.newFolder("java");
        File xml = tmp.newFolder("xml");
        // One run writes both the Java sources and the DTD, so the two describe the same model.
        cheetah("-java", "-javaDir", java.getPath(), "-xml", "-xmlDir", xml.getPath(), "examples/sample.chs");
        File classes = tmp.newFolder("classes");
        List<String> javac = new ArrayList<String>();
        javac.add("-nowarn");
        javac.add("-d");
        javac.add(classes.getPath());
        javac.add("-cp");
        javac.add(System.getProperty("java.class.path"));
        // Without -package the Java sources land in a directory named sample, matching the class
        // names loaded below.
        for (File f : new File(java, "sample").listFiles()) {
            javac.add(f.getPath());
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));

        ClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader());
        Class<?> factory = loader.loadClass("sample.SampleMessageFactory");
        // Enum constants are public static fields, read with a null target.
        Object red = loader.loadClass("sample.color").getField("RED").get(null);
        Object circle = call(factory, null, "createCircle", "c", 1, red, 1.5f, true, 7L, new byte[] {1, 2});
        Object drawing = call(factory, null, "createDrawing", "d", circle);
        call(drawing.getClass(), drawing, "addToShapes", circle);
        // Each collection here gets one entry, so its element type appears in the XML being
        // validated.
        call(drawing.getClass(), drawing, "addToPoints", call(factory, null, "createPoint", 1, 2));
        call(drawing.getClass(), drawing, "addToTags", 3);
        call(drawing.getClass(), drawing, "addToNotes", "n");
        call(drawing.getClass(), drawing, "addToPalette", red);
        call(drawing.getClass(), drawing, "addToStamps", 8L);
        call(drawing.getClass(), drawing, "addToBlobs", new byte[] {3});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        call(drawing.getClass(), drawing, "toXML", out);

        // The DOCTYPE names drawing as the root element and refers to the generated DTD by file
        // URI.
        String doc = "<!DOCTYPE drawing SYSTEM \"" + new File(xml, "drawing.dtd").toURI() + "\">\n"
                + out.toString("UTF-8");
        // The Xerces implementation is named explicitly; a null class loader makes the lookup use
        // the context class loader.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(
                "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl", null);
        // The DTD is only checked when validation is switched on.
        dbf.setValidating(true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // Without a handler the parse would go on past a validity error; rethrowing from error and
        // fatalError makes any DTD violation fail the test, while warnings are ignored.
        db.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) {
            }

            public void error(SAXParseException e) throws SAXParseException {
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXParseException {
                throw e;
            }
        });
        db.parse(new InputSource(new StringReader(doc)));
    }

    /** Calls the public method of that name and arity, through the interface it implements. */
    private static Object call(Class<?> type, Object target, String name, Object... args) throws Exception {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
