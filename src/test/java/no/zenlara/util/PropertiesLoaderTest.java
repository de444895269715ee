/*
 * Checks that PropertiesLoader.loadMultiple reads a comma-separated list that mixes class path
 * resources and files, and that it merges them so that a later entry overrides an earlier one. It
 * also checks that a missing entry fails as a PropertyException naming that entry.
 */
package no.zenlara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

public class PropertiesLoaderTest {

  @Test
  public void loadsAListOfResourcesAndFilesWhereTheLaterWins() throws Exception {
    File file = File.createTempFile("loader", ".properties");
    // The file overrides one key of the resource and adds a key of its own.
    Files.write(file.toPath(), "fast.ftree.cacheftreereps=true\nextra=1\n".getBytes());
    try {
      // The first is a class path resource, the second a file.
      Properties p = PropertiesLoader.loadMultiple("no.zenlara.ftree.properties, " + file);
      // A key found only in the earlier resource must survive the merge.
      assertEquals("false", p.getProperty("fast.ftree.indexinputftrees"));
      assertEquals("true", p.getProperty("fast.ftree.cacheftreereps"));
      assertEquals("1", p.getProperty("extra"));
    } finally {
      file.delete();
    }
  }

  @Test
  public void aMissingResourceIsAPropertyException() throws Exception {
    try {
      PropertiesLoader.loadMultiple("no.zenlara.ftree.properties,no/such.properties");
      fail("no/such.properties does not exist");
    } catch (PropertyException expected) {
      // The loading must fail at the second entry even though the first loads, and the exception
      // must name that entry as written.
      assertEquals("no/such.properties", expected.getPropertyName());
    }
  }
}
