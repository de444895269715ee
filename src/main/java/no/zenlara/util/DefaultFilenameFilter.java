/*
 * Accepts names ending with the given case-sensitive suffix; the directory argument is ignored
 * entirely.
 */
package no.zenlara.util;

import java.io.File;
import java.io.FilenameFilter;

public class DefaultFilenameFilter implements FilenameFilter {

  private final String ending;
  
  public DefaultFilenameFilter(String ending) {
    this.ending = ending;
  }

  public boolean accept(File dir, String name) {
    return name.endsWith(ending);
  }
  
}
