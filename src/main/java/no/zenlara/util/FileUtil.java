package no.zenlara.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Some methods for copying and moving files.
 */
public class FileUtil {

  /**
   * Number of bytes moved per read in copyFile.
   */
  private static int BUFFER_SIZE = 8192;

  /**
   * Returns a new instance of class FileUtil that
   * implements all the file util methods.
   * @return FileUtil - a new instance of FileUtil
   */
  public static FileUtil newInstance() {
    return new FileUtil();
  }

 /**
  * Moves the File sourceFile to destFile. Overwrites if destFile exists.
  * @param String sourceFile - the file to be moved
  * @param String destFile - the destination
  * @throws IOException
  */
  public static void moveFile(String sourceFile, String destFile)
      throws IOException {
    moveFile(new File(sourceFile), new File(destFile));
  }

  /**
  * Moves the File sourceFile to destFile. Overwrites if destFile exists.
  * @param File sourceFile - the file to be moved
  * @param File destFile - the destination
  * @throws IOException
  */
  public static void moveFile(File sourceFile, File destFile)
      throws IOException {
    // A move is a copy followed by deleting the source. If the copy throws, the source is left in
    // place.
    copyFile(sourceFile, destFile, true);
    sourceFile.delete();
  }

  /**
  * Copies the File sourceFile to destFile. Parent dirs of destFile will be
  * created if needed, and if destFile exists, it will be overwritten.
  * @param String sourceFile - the file to be copied
  * @param String destFile - the destination
  * @throws IOException
  */
  public static void copyFile(String sourceFile, String destFile)
      throws IOException {
    copyFile(sourceFile, destFile, true);
  }

  /**
  * Copies the File sourceFile to destFile. Parent dirs of destFile will be
  * created if needed
  * @param String sourceFile - the file to be copied
  * @param String destFile - the destination
  * @param boolean overwrite - whether an existing destFile should be deleted
  * first
  * @throws IOException
  */
  public static void copyFile(String sourceFile, String destFile,
      boolean overwrite) throws IOException {
    copyFile(new File(sourceFile), new File(destFile), overwrite);
  }

  /**
  * Copies the File sourceFile to destFile. Parent dirs of destFile will be
  * created if needed
  * @param File sourceFile - the file to be copied
  * @param File destFile - the destination
  * @param boolean overwrite - whether an existing destFile should be deleted
  * first
  * @throws IOException if sourceFile and destFile are the same file
  */
  public static void copyFile(File sourceFile, File destFile,
      boolean overwrite) throws IOException {
    // Canonical files are compared, so two spellings of the same file, such as relative and
    // absolute, are caught by this check.
    if (sourceFile.getCanonicalFile().equals(destFile.getCanonicalFile())) {
      throw new IOException("Files " + sourceFile + " and " + destFile +
          " are identical");
    }
    // Only a regular file is deleted. If a directory sits at destFile it stays, and opening the
    // output stream then fails.
    if (overwrite && destFile.exists() && destFile.isFile()) {
      destFile.delete();
    }
    // getParentFile is null for a bare name, which refers to the current directory.
    File parent = destFile.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }

    BufferedInputStream in = null;
    BufferedOutputStream out = null;

    try {
      byte[] buffer = new byte[BUFFER_SIZE];
      int count = 0;

      in = new BufferedInputStream(new FileInputStream(sourceFile));

      out = new BufferedOutputStream(new FileOutputStream(destFile));

      // The write comes before the read, so the -1 returned at end of stream is never passed to
      // write. The first pass writes zero bytes.
      do {
        out.write(buffer, 0, count);

        count = in.read(buffer, 0, buffer.length);
      } while (count != -1);
    }
    finally {
      // Both streams are closed even if the copy throws. Closing out also flushes its buffered
      // tail.
      if (in != null) {
        in.close();
      }

      if (out != null) {
        out.close();
      }
    }
  }

  /**
  * Copies the directory sourceDir to destDir. Overwrites all files.
  * @param String sourceDir - the name of the dir to be copied
  * @param String destDir - the destination
  * @throws IOException
  */
  public static void copyDir(String sourceDir, String destDir)
      throws IOException {
    // Always overwrites existing destination files.
    copyDir(new File(sourceDir), new File(destDir), true);
  }

  /**
  * Copies the directory sourceDir to destDir.
  * @param File sourceDir - the dir to be copied
  * @param File destDir - the destination
  * @param boolean overwrite - should files be overwritten if they exist in
  * destDir
  * @throws IOException
  */
  public static void copyDir(File sourceDir, File destDir, boolean overwrite)
      throws IOException {
    // listFiles returns null when sourceDir is not a readable directory, and the loop then throws
    // NullPointerException.
    File[] files = sourceDir.listFiles();
    for (int i = 0; i < files.length; i++) {
      File file = files[i];
      // Target directories are created only by copyFile's mkdirs, so empty source directories are
      // not recreated.
      File dest = new File(destDir + File.separator + file.getName());

      if (file.isFile()) {
        copyFile(file, dest, overwrite);
      }
      else if (file.isDirectory()) {
        copyDir(file, dest, overwrite);
      }
      else {
        // An entry that is neither a file nor a directory stops the whole copy. Entries copied
        // before it stay copied.
        throw new IOException("Can't copy " + file);
      }
    }
  }

  /**
  * Moves the directory sourceDir to destDir. Overwrites if destDir exists.
  * @param String sourceDir - the dir to be moved
  * @param String destDir - the destination
  * @throws IOException
  */
  public static void moveDir(String sourceDir, String destDir)
      throws IOException {
    moveDir(new File(sourceDir), new File(destDir));
  }

  /**
  * Moves the File sourceDir to destDir. Overwrites if destDir exists.
  * @param File sourceDir - the directory to be moved
  * @param File destDir - the destination
  * @throws IOException
  */
  public static void moveDir(File sourceDir, File destDir)
      throws IOException {
    copyDir(sourceDir, destDir, true);
    deleteTree(sourceDir);
  }

  /**
  * Deletes file, and if it is a directory, everything below it first. A symbolic link is deleted
  * itself, not what it points to.
  * @param File file - the file or directory to be deleted
  */
  private static void deleteTree(File file) {
    File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        deleteTree(children[i]);
      }
    }
    file.delete();
  }
}
