/*
 * Accepts any file or directory whose name ends with the given case-sensitive suffix.
 */
package no.zenlara.util;

import java.io.File;
import java.io.FileFilter;

public class DefaultFileFilter implements FileFilter {

  private final String ending;
  public DefaultFileFilter(String ending) {
    this.ending = ending;
  }

  public boolean accept(File file) {
    return file.getName().endsWith(ending);
  }
  
}
