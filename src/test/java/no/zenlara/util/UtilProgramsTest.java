/*
 * Runs the mains of FDebug, PropertyToStdout, Stack and ReversibleCollectionHashTest in child JVMs
 * and checks their combined output text. The last test instead checks in-process that a ListHash
 * copy shares no lists with its source, in either direction.
 */
package no.zenlara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Starts each small util program in its own JVM, as its user would, and reads what it prints.
 */
public class UtilProgramsTest {

  private static String run(String... args) throws Exception {
    return runIn(null, args);
  }

  /**
   * Builds the command from java.home and java.class.path so that the child runs on this JVM with
   * the same classes. A null directory makes the child inherit the current working directory.
   */
  private static String runIn(File dir, String... args) throws Exception {
    List command = new ArrayList();
    command.add(System.getProperty("java.home") + "/bin/java");
    command.add("-cp");
    command.add(System.getProperty("java.class.path"));
    command.addAll(Arrays.asList(args));
    // redirectErrorStream merges stderr into stdout, so the returned string holds both and a
    // failure message can be read from it.
    Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream in = process.getInputStream()) {
      // The output is read to its end before waitFor, so a full pipe cannot block the child.
      in.transferTo(out);
    }
    // A nonzero exit code fails the test, with the child's output as the message.
    assertEquals(out.toString(), 0, process.waitFor());
    return out.toString();
  }

  @Test
  public void fdebugPrintsItsStatusAndTestLinesWhenEnabled() throws Exception {
    // "-Dfdebug" with no value sets the property to the empty string.
    String out = run("-Dfdebug", "no.zenlara.util.FDebug");
    assertTrue(out, out.contains("debugging output enabled"));
    assertTrue(out, out.contains("System properties printout end"));
    assertTrue(out, out.contains("Testing 1\nTesting 2\nTesting 3"));
    // Without the property, and with no fdebug.properties in the inherited working directory, the
    // whole output must be this one line.
    assertEquals("class no.zenlara.util.FDebug not enabled\n", run("no.zenlara.util.FDebug"));
  }

  @Test
  public void fdebugIsEnabledByAnFdebugPropertiesFileInTheWorkingDirectory() throws Exception {
    File dir = Files.createTempDirectory("fdebug").toFile();
    File file = new File(dir, "fdebug.properties");
    Files.write(file.toPath(), "fdebug=true\n".getBytes());
    try {
      // The child runs in the temporary directory, so FDebug is expected to find fdebug.properties
      // relative to its working directory.
      assertTrue(runIn(dir, "no.zenlara.util.FDebug").contains("Testing 3"));
    } finally {
      // The file is deleted first because File.delete removes only an empty directory.
      file.delete();
      dir.delete();
    }
  }

  @Test
  public void propertyToStdoutPrintsTheValueWithNoNewline() throws Exception {
    assertEquals("blue", run("-Dcolour=blue", "no.zenlara.util.PropertyToStdout", "colour"));
    // An unset property must print nothing at all, not "null" and not a newline.
    assertEquals("", run("no.zenlara.util.PropertyToStdout", "colour"));
  }

  @Test
  public void stackSelfTestPushesPeeksAndPops() throws Exception {
    String out = run("-Dfdebug", "no.zenlara.util.Stack");
    assertTrue(out, out.contains("pushed \"sdf\""));
    assertTrue(out, out.contains("peek:sdf"));
    // After one push of "sdf" the size is 1 and the capacity 1. Popping must return "sdf", and the
    // capacity must stay 1 once the size drops to 0.
    assertTrue(out, out.contains("size:1, capacity:1] pop:sdf"));
    assertTrue(out, out.endsWith("size:0, capacity:1] size:0\n"));
  }

  @Test
  public void reversibleCollectionHashTestPrintsBothIndexes() throws Exception {
    String out = run("no.zenlara.util.ReversibleCollectionHashTest");
    assertTrue(out, out.contains("Values indexed on keys:"));
    assertTrue(out, out.contains(" Carol -> [Hooli, Umbrella, Vandelay]"));
    assertTrue(out, out.contains(" Hooli <- [Bob, Alice, Carol]"));
  }

  @Test
  public void listHashCopyKeepsItsOwnLists() {
    ListHash original = new ListHash(true);
    original.add("Alice", "Hooli");
    // The copy is changed twice after copying: it gains Alice -> Umbrella and then loses the key
    // Alice. The original must still map Alice to [Hooli] and Hooli back to [Alice], so no list is
    // shared between the two.
    ListHash copy = new ListHash(original);
    copy.add("Alice", "Umbrella");
    copy.removeKey("Alice");
    assertEquals(Arrays.asList("Hooli"), original.getValues("Alice"));
    assertEquals(Arrays.asList("Alice"), original.getKeys("Hooli"));
  }
}
