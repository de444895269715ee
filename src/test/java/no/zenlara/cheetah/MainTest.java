package no.zenlara.cheetah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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

    static void assertSampleFiles(File javaDir) {
        String[] names = new File(javaDir, "org/example/sample").list();
        Arrays.sort(names);
        assertEquals(Arrays.asList(SAMPLE_FILES), Arrays.asList(names));
    }

    private String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, "org/example/sample/" + name).toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    public void javaJobWritesThePackage() throws Exception {
        File out = tmp.newFolder("out");
        Main.main(new String[] {"-java", "-javaDir", out.getPath(), "-package", "org.example",
                "examples/sample.chs"});
        assertSampleFiles(out);
        // collections of an enum, longint and bytearray are read and written element by element
        String drawing = read(out, "Drawing.java");
        assertTrue(drawing.contains("palette.add(color.get(in.readInt()));"));
        assertTrue(drawing.contains("out.writeInt(((color)iter.next()).getCode());"));
        assertTrue(drawing.contains("stamps.add(new Long(in.readLong()));"));
        assertTrue(drawing.contains("out.writeLong(((Long)iter.next()).longValue());"));
        assertTrue(drawing.contains("blobs.add(readBytes(in));"));
        assertTrue(drawing.contains("out.write(tmp);"));
        assertTrue(read(out, "IDrawing.java").contains("void addToPalette(color tmp);"));
        assertTrue(read(out, "Circle.java").contains("Base64.getEncoder().encodeToString((byte[])this.blob)"));
    }

    @Test
    public void invalidModelsAreRejected() throws Exception {
        String[][] cases = {
            {"root entity a { attribute nosuch x; };", "undeclared type: nosuch"},
            {"root entity a { attribute int x; }; $", "unexpected char: '$'"},
            {"root entity a { attribute int x; }; junk", "1 error(s) in the specification"},
        };
        for (String[] c : cases) {
            File model = tmp.newFile();
            Files.write(model.toPath(), c[0].getBytes(StandardCharsets.US_ASCII));
            try {
                new Main(new String[] {model.getPath()});
                fail(c[0]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
            }
        }
    }

    /** Main exits, so these run in a child JVM: usage without a file, a message for a bad model. */
    @Test
    public void failuresExitWithStatusOne() throws Exception {
        File model = tmp.newFile("bad.chs");
        Files.write(model.toPath(), "entity a : b { };".getBytes(StandardCharsets.US_ASCII));
        assertTrue(run().contains("Usage: cheetah.sh"));
        assertTrue(run(model.getPath()).contains("undeclared type: b"));
    }

    private String run(String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "no.zenlara.cheetah.Main";
        System.arraycopy(args, 0, cmd, 4, args.length);
        File err = tmp.newFile();
        Process p = new ProcessBuilder(cmd).redirectError(err).start();
        assertEquals(1, p.waitFor());
        return new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
    }
}
