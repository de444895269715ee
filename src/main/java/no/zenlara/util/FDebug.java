package no.zenlara.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/** Debug

 * </p>
 * Debugging utility.
 * </p>
 * Controlled via system properties. By default, all properties are off.
 * Use the property file fdebug.properties
 * to enable debugging only, or with specific settings.
 * Add system properties to enable or change debugging at the time of java
 * invocation.
 *
 * <p>
 * General properties:
 * <ul>
 *  <li>  fdebug -  Overall debug toggle.  Must be set to use other debug properties.
 *  <li>  fdebugout -  Debug output file.
 *  <li>  fdebugtimestamp  -  Timestamp debug messages if set.
 *  <li>  fdebugthreads  -  Append thread id to debug messages if set.
 *  <li>  fdebugcaller  -  Append id of caller to debug messages if set.
 * </ul>
 *
 * <p>
 * Selective debugging:
 * <ul>
 *  <li>  fdebugclass - fully qualified list of classes to debug exclusively.
 *  <li>  fdebugclassx - fully qualified list of classes not to debug.
 *  <li>  fdebugpackage - list of packages to debug exclusively.
 *  <li>  fdebugpackagex - list of packages not to debug.
 * </ul>
 * <p>
 * All of these are also available with the trailing "es", e.g., fdebugclasses.
 */
abstract public class FDebug {
  // Controller property.
  //
  public static final String FDEBUG = "fdebug";

  // Property resource.
  //
  public static final String FDEBUG_PROPERTIES_RESOURCE = "fdebug.properties";
  
  // Output control properties.
  //
  public static final String FDEBUGOUT = "fdebugout";
  public static final String FDEBUGTIMESTAMP = "fdebugtimestamp";
  public static final String FDEBUGTHREADS = "fdebugthreads";
  public static final String FDEBUGCALLER = "fdebugcaller";

  // Selective debug properties.
  //
  public static final String FDEBUGCLASS = "fdebugclass";
  public static final String FDEBUGCLASSES = "fdebugclasses";
  public static final String FDEBUGPACKAGE = "fdebugpackage";
  public static final String FDEBUGPACKAGES = "fdebugpackages";
  public static final String FDEBUGCLASSX = "fdebugclassx";
  public static final String FDEBUGCLASSESX = "fdebugclassesx";
  public static final String FDEBUGPACKAGEX = "fdebugpackagex";
  public static final String FDEBUGPACKAGESX = "fdebugpackagesx";

  /** Debug on or off.
   */
  public static boolean debug;

  /** Short alias of debug.
   */
  public static boolean b;
  public static boolean timestamped;
  public static boolean threads;
  public static boolean callerstamped;
  
  public static PrintStream out;
  public static String fileOut;
  public static boolean selectiveClasses;
  public static boolean selectivePackages;
  public static boolean selectiveClassesx;
  public static boolean selectivePackagesx;
  public static boolean selective;
  public static boolean selectivex;
  public static Set debugClasses, debugPackages, debugClassesx, debugPackagesx;

  private static final Properties properties;

  private static ThreadCounter counter;
  
  private static final String vmVersion;

  // Loads the debug properties resource, falling back to the system properties.
  //
  static {
    // This block must stay above the one that reads the flags, because static initializers run in
    // text order and property() reads this field. If the resource cannot be loaded, the system
    // properties serve as the fallback source.
    Properties p = null;
    try {
      p = PropertiesLoader.load(FDEBUG_PROPERTIES_RESOURCE);
    } catch (PropertyException e) {
    } catch (IOException e) {
    }
    properties = p != null ? p: System.getProperties();
  }

  // Periodically prints a thread report until stopped.
  
  private static final class ThreadCounter implements Runnable {
    private volatile Thread me;
    private final int ms;
    private final PrintStream stream;
    
    ThreadCounter(PrintStream stream, int ms) {
      this.stream = stream;
      this.ms = ms;
    }
    public String toString() {
      return getClass().getName();
    }
    public final void start() {
      me = new Thread(this, "Thread counter");
      me.start();
    }
    public final void stop() {
      me = null;
    }
    /**
     * The first report appears about one second after start.
     */
    public final void run() {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
      }
      // stop() only clears me. The loop ends after the current sleep, up to ms later, and then
      // prints "done" through println, which stays silent unless debug is on.
      for (Thread thread = Thread.currentThread(); thread == me;) {
        threadReport(stream);
        try {
          Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
      }
      println(this +" done");
    }
  }
  
  /** Wrapper class for one line in a stack trace.  Organizes the
   *  data of the lines.  
   */

  public final static class CallLine {
    private final String fileName;
    private final String packageName;
    private final Package packitch;
    private final String className;
    private final String methodName;
    private final int classLine;

    public String getFileName() {
      return fileName;
    }
    public Package getPackage() {
      return packitch;
    }
    public String getPackageName() {
      return packageName;
    }
    public String getClassName() {
      return className;
    }
    public int getClassLine() {
      return classLine;
    }
    public String getMethodName() {
      return methodName;
    }
    /**
     * Parses one stack trace line of the form "at pkg.Class.method(File.java:123)". The line must
     * contain "(" and a first word before the qualified name, or nextToken throws
     * NoSuchElementException. Example: "at no.zenlara.util.FDebug.main(FDebug.java:238)" gives
     * package "no.zenlara.util", class "FDebug", method "main", file "FDebug.java" and line 238.
     */
    public CallLine(String throwableLine) {
      StringTokenizer throwableLineTknzr = new StringTokenizer(throwableLine, "(");
      String beforeParen = throwableLineTknzr.nextToken().trim();
      String afterParen = throwableLineTknzr.nextToken().trim();

      StringTokenizer tmpTknzr = new StringTokenizer(beforeParen, " ");
      tmpTknzr.nextToken();
      String packagesClassNameAndMethodName = tmpTknzr.nextToken();

      StringTokenizer packageClassAndName = new StringTokenizer(packagesClassNameAndMethodName, ".");
      int packageClassAndNameTotal = packageClassAndName.countTokens();
      int packageClassAndNameSecond = packageClassAndNameTotal - 1;
      int packageClassAndNameThird = packageClassAndNameSecond - 1;
      StringBuffer sbuff = new StringBuffer();
      // With n dot-separated tokens, the first n-2 form the package, and a dot follows all but the
      // last of them. For the 5 tokens above, i runs from 0 to 2 and dots follow i=0 and i=1. A
      // class in the default package leaves the package name empty. Nested names such as
      // Outer$Inner stay one token.
      for (int i = 0; i < packageClassAndNameThird; i++) {
        sbuff.append(packageClassAndName.nextToken());
        if (i + 2 < packageClassAndNameSecond) {
          sbuff.append(".");
        }
      }
      packageName = sbuff.toString();
      // Null when no package of that name is known, as for the default package.
      packitch = Package.getPackage(packageName);
      className = packageClassAndName.nextToken();
      methodName = packageClassAndName.nextToken();

      String storedCallLine = new StringTokenizer(afterParen, ")").nextToken();
      StringTokenizer callLineLine = new StringTokenizer(storedCallLine, ":");
      // Frames with no colon inside the parentheses, such as "(Native Method)" or "(Unknown
      // Source)", get a null file name and line -1.
      if (callLineLine.countTokens() < 2) {
        fileName = null;
        classLine = -1;
      } else {
        fileName = callLineLine.nextToken();
        classLine = Integer.parseInt(callLineLine.nextToken());
      }
    }
    public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append(packageName);
      buffer.append(".");
      buffer.append(className);
      buffer.append(":");
      buffer.append(methodName);
      buffer.append("(");
      buffer.append(fileName);
      buffer.append(":");
      buffer.append(classLine);
      buffer.append(")");
      return buffer.toString();
    }
  }

  public static void main(String[] args) {
    if (debug) {
      println(FDebug.class + " enabled, testing:", System.out);
      println("Testing 1");
      println("Testing 2");
      println("Testing 3");
    } else {
      System.out.println(FDebug.class + " not enabled");
    }
  }

  private static final boolean hasProperty(String string) {
    return hasProperty(new String[] {string});
  }

  private static final boolean hasProperty(String[] strings) {
    return property(strings) != null;
  }

  private static final String property(String string) {
    return property(new String[] {string});
  }

  /**
   * System properties win over the fallback properties. Within each source, the first name in the
   * array that is set wins, so "fdebugclass" beats "fdebugclasses".
   */
  private static final String property(String[] strings) {
    String prop = null;
    if (prop == null) {
      for (int i = 0; prop == null && i < strings.length; i++) {
        prop = System.getProperty(strings[i]);
      }
    }
    
    for (int i = 0; prop == null && i < strings.length; i++) {
      prop = properties.getProperty(strings[i]);
    }
    return prop;
  }
  
  private static final String sysprops() {
    StringBuffer sysprops = new StringBuffer();
    sysprops.append(FDebug.class+": System properties printout begin\n");
    Properties props = System.getProperties();
    Enumeration names = props.propertyNames();
    while (names.hasMoreElements()) {
      String name = (String) names.nextElement();
      // Properties starting with "fdebug" are left out of the dump.
      if (name.startsWith(FDEBUG)) {
        continue;
      }
      sysprops.append("  "+name+": "+props.getProperty(name)+"\n");
    }
    sysprops.append(FDebug.class+": System properties printout end\n");

    return sysprops.toString();
  }

  /** Returns the call line the given number of frames above
   * the caller of this method.
   * @param lineNo - call line number.
   */

  private static final CallLine getCallLine(int lineNo) {
    // Index 0 of the trace is this method, where the Throwable is made, so lineNo+1 skips it. 0
    // gives the direct caller of this method. 2 from padded gives the code that called the public
    // print method.
    return getCallLine(new Throwable(), lineNo+1);
  }

  /** Returns the given call line of the throwable's stack trace.
   */
  private static final CallLine getCallLine(Throwable t, int lineNo) {
    CallLine[] callLines = callLines(t);
    // The trace can be shorter than asked for, as when FDebug itself is the main class and its
    // initializer is the outermost frame; that outermost frame is then given.
    return callLines[Math.min(lineNo, callLines.length - 1)];
  }
    
  /** Calling class name.
   * @param lineNo - call line number.
   * @return destination calling class name
   */

  private static final String getCallerClassName(Throwable t, int lineNo) {
    CallLine line = getCallLine(t, lineNo);
    return line.getPackageName()+"."+line.getClassName();
  }
  
  /** Calling class package.
   * @param lineNo - call line number.
   * @return destination calling class package
   */

  private static final Package getCallerPackage(Throwable t, int lineNo) {
    CallLine line = getCallLine(t, lineNo);
    return line.getPackage();
  }
  
  /** Calling class package name.
   * @param lineNo - call line number.
   * @return destination calling class package name
   */
  
  private static final String getCallerPackageName(Throwable t, int lineNo) {
    CallLine line = getCallLine(t, lineNo);
    return line.getPackageName();
  }
  
  /** Array of call lines, one stack call stack trace line
   * in each.
   *
   * @param throwable throwable to look at.
   * @return call line array
   */

  public static CallLine[] callLines(Throwable throwable) {
    try {
      String trace = stackTrace(throwable);
      // The first line is the throwable's own description. It is skipped so that index 0 is the
      // frame that created the throwable. Every remaining line must be a frame line that CallLine
      // accepts.
      LineNumberReader reader = new LineNumberReader(new StringReader(trace));
      // skip throwable line.
      reader.readLine();
      List lines = new ArrayList();
      String line;
      do {
        line = reader.readLine();
        if (line != null) {
          CallLine callLine = new CallLine(line);
          lines.add(callLine);
        }
      } while (line != null);
      return (CallLine[]) lines.toArray(new CallLine[lines.size()]);
    } catch (IOException e) {
      throw new RuntimeException(stackTrace(e));
    }
  }

  private static final boolean excluded(Throwable t, int calls) {
    if (selectiveClassesx && debugClassesx.contains(getCallerClassName(t, calls))) {
      return true;
    }
    if (selectivePackagesx && debugPackagesx.contains(getCallerPackageName(t, calls))) {
      return true;
    }
    return false;
  }

  private static final boolean included(Throwable t, int calls) {
    if (selectiveClasses && debugClasses.contains(getCallerClassName(t, calls))) {
      return true;
    }
    if (selectivePackages && debugPackages.contains(getCallerPackageName(t, calls))) {
      return true;
    }
    return false;
  }
  
  private static final boolean go() {
    if (!selective && !selectivex) {
      return true;
    }
    // Frame 0 of this trace is go() and frame 1 is the public print method, so index 2 is that
    // method's caller. go() must be called directly from the public entry point, or class and
    // package selection tests the wrong frame.
    Throwable t = new Throwable();
    if (selective) {
      if (selectivex) {
        // With both lists set, a caller must be included by class or package and not excluded by
        // either.
        return included(t, 2) && !excluded(t, 2);
      }
      return included(t, 2);
    }
    if (selectivex) {
      return !excluded(t, 2);
    }
    throw new RuntimeException("Should not get here!");
  }

  /** Class name.
   * @param object - object to look at.
   * @return class name
   */
  
  public static final String className(Object object) {
    String name = qualifiedClassName(object);
    // Keeps everything after the last dot, so a nested class shows as "Outer$Inner".
    return name.substring(name.lastIndexOf(".") + 1);
  }

  /** Qualified class name.
   * @param object - object to look at.
   * @return qualified class name
   */

  public static final String qualifiedClassName(Object object) {
    return object.getClass().getName();
  }

  /** Qualified class name plus class loader name.
   * @param object - object to look at.
   * @return qualified class name
   */

  public static final String sourcedClassName(Object object) {
    Class c = object.getClass();
    return c.getName() + "@Loader[" + c.getClassLoader() + "]";
  }

  /** Qualified class name plus traces back through the
   * chain of class loaders yielding the class.
   * @param object - object to look at.
   * @return qualified class name
   */

  public static final String totalClassName(Object object) {
    Class c = object.getClass();
    StringBuffer buffer = new StringBuffer();
    ClassLoader loader = c.getClassLoader();
    // Classes from the bootstrap loader have a null loader and give empty brackets. The chain
    // stops at the last non-null parent.
    while (loader != null) {
      buffer.append(String.valueOf(loader));
      loader = loader.getParent();
      if (loader != null) {
        buffer.append("->");
      }
    }
    return c.getName() + "@Loaders[" + buffer + "]";
  }

  /** Stack trace.
   * 
   * @param throwable throwable to look at.
   * @return a properly formatted stack trace.
   */
  
  public static final String stackTrace(Throwable throwable) {
    try {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      throwable.printStackTrace(printWriter);
      stringWriter.close();
      printWriter.close();
      return stringWriter.toString();
    } catch (IOException e) {
      throw new RuntimeException("Unknown I/O error while processing error "
                                 + throwable + ", got " + e);
    }
  }

  private static final String now() {
    Date now = new Date();
    // Date.toString has only second resolution, so the milliseconds are appended in brackets, e.g.
    // "...[37]".
    long ms = now.getTime() % 1000;
    return now + "[" + ms + "]";
  }

  /**
   * The prefix order is timestamp, then caller, then thread. A single space joins them only when a
   * later part is present, and ":\n  " comes before the message. With no option set, the message
   * object is returned unchanged.
   */
  private static Object padded(Object message) {
    if (!timestamped && !threads && !callerstamped) {
      return message;
    }
    
    StringBuffer buffer = new StringBuffer();
    
    if (timestamped) {
      String now = String.valueOf(now());
      buffer.append("@");
      buffer.append(now);
      if (callerstamped || threads) {
        buffer.append(" ");
      }
    }
    
    if (callerstamped) {
      // getCallLine(2) names the right frame only while padded is called directly from a public
      // print method.
      String line = String.valueOf(getCallLine(2));
      buffer.append("<-");
      buffer.append(line);
      if (threads) {
        buffer.append(" ");
      }
    }
    
    if (threads)  {
      String thread = String.valueOf(Thread.currentThread());
      buffer.append("T:");
      buffer.append(thread);
    }

    buffer.append(":\n  ");

    buffer.append(message);
    
    return buffer.toString();
  }

  private static final void doPrint(boolean newline, PrintStream stream, Object message) {
    if (newline) {
      stream.println(message);
    } else {
      stream.print(message);
    }
  }
  
  // Print methods; each checks its flags and the selection
  // before printing.

  public static final void print(Object message) {
    if (debug && go()) {
      // Holding the lock on out while padding and printing keeps one message's prefix and text
      // together when several threads print. The stream variants take no lock.
      synchronized (out) {
        doPrint(false, out, padded(message));
      }
    }
  }
  
  public static final void println(Object message) {
    if (debug && go()) {
      synchronized (out) {
        doPrint(true, out, padded(message));
      }
    }
  }

  public static final void println(Object message, PrintStream stream) {
    if (debug && go()) {
      stream.println(padded(message));
    }
  }
  
  /**
   * The "really" variants ignore the debug flag. They print to out, which is System.out when
   * debugging is off, as long as the selection lets the caller through. With debugging off, no
   * selection is set.
   */
  public static final void print(Object message, boolean really) {
    if (really && go()) {
      synchronized (out) {
        doPrint(false, out, padded(message));
      }
    }
  }

  public static final void print(Object message, PrintStream stream, boolean really) {
    if (really && go()) {
      stream.print(padded(message));
    }
  }
  
  public static final void println(Object message, boolean really) {
    if (really && go()) {
      synchronized (out) {
        doPrint(true, out, padded(message));
      }
    }
  }
  
  public static final void println(Object message, PrintStream stream, boolean really) {
    if (really && go()) {
      stream.println(padded(message));
    }
  }

  /** Prints a stack trace.
   *
   * @param thr throwable to print.
   * @param really whether to print or not
   */

  public static final void printStackTrace(Throwable thr, boolean really) {
    if (really && go()) {
      synchronized (out) {
        printStackTraceInternal(thr, out);
      }
    }
  }
  
  /** Prints a stack trace on some PrintStream.
   */

  public static final void printStackTrace(Throwable thr, PrintStream stream, boolean really) {
    if (really && go()) {
      printStackTraceInternal(thr, stream);
    }
  }

  /** Prints a stack trace.
   */

  public static final void printStackTrace(Throwable thr) {
    if (debug && go()) {
      synchronized (out) {
        printStackTraceInternal(thr, out);
      }
    }
  }
  
  /** Prints a stack trace on some PrintStream.
   */

  public static final void printStackTrace(Throwable thr, PrintStream stream) {
    if (debug && go()) {
      printStackTraceInternal(thr, stream);
    }
  }
  
  private static final void printStackTraceInternal(Throwable thr, PrintStream stream) {
    thr.printStackTrace(stream);
  }

  public static final void threadReport(boolean really) {
    if (really && go()) {
      threadReport(Thread.currentThread().getThreadGroup(), out);
    }
  }
  
  public static final void threadReport() {
    if (debug && go()) {
      threadReport(Thread.currentThread().getThreadGroup(), out);
    }
  }

  /** Report on threads in various thread groups to some print stream.
   *
   * @param stream stream to print on.
   */

  public static final void threadReport(PrintStream stream) {
    if (debug && go()) {
      threadReport(Thread.currentThread().getThreadGroup(), stream);
    }
  }

  public static final void threadReport(PrintStream stream, boolean really) {
    if (really && go()) {
      threadReport(Thread.currentThread().getThreadGroup(), stream);
    }
  }

  /**
   * Climbs to the root group so the report covers every group, not only the caller's.
   */
  private static final void threadReport(ThreadGroup group, PrintStream stream) {
    if (group.getParent() != null) {
      threadReport(group.getParent(), stream);
    } else {
      threadReportInternal("", 0, 1, group, stream);
    }
  }

  private static final void threadReportInternal(String indent, int tcount, int gcount, ThreadGroup group,
                                                 PrintStream stream) {
    int actives = group.activeCount();
    Thread[] threads = new Thread[actives];
    group.enumerate(threads);
    stream.println(indent + group + ":");
    for (int i = 0; i < actives; i++) {
      // enumerate(Thread[]) also collects threads of subgroups, so only threads whose group is
      // exactly this one are listed here. The printed index is the array position, so numbers may
      // be skipped. Entries can be null when fewer threads exist than activeCount estimated.
      if (threads[i] != null && threads[i].getThreadGroup() == group) {
        stream.print(indent);
        stream.print("  ");
        stream.print(i);
        stream.print(": ");
        stream.println(threads[i]);
      }
    }
    int activeGroups = group.activeGroupCount();
    if (activeGroups > 0) {
      ThreadGroup[] groups = new ThreadGroup[activeGroups];
      int directGroups = group.enumerate(groups, false);
      for (int i = 0; i < directGroups; i++) {
        threadReportInternal(indent + "  ", tcount + actives, gcount + activeGroups, groups[i], stream);
      }
    } else {      
      // The counts printed at a group with no subgroups are running totals along the path from the
      // root.
      stream.println(tcount + " active threads in " + gcount + " groups");
    }
  }
  
  /**
   * This method never returns. The RuntimeException return type lets callers write "throw
   * FDebug.delayHandle(this, e);" so the compiler sees the path end. RuntimeExceptions are
   * rethrown unchanged. Checked ones are wrapped, with their stack trace in the message.
   */
  public static RuntimeException delayHandle(Object lazyBum, Exception e) {
    if (e instanceof RuntimeException) {
      throw (RuntimeException) e;
    }
    throw new RuntimeException("Object " + lazyBum + " has delayed handling of exception " + e
                               + ", with stack trace:\n " + stackTrace(e));
  }

  /** Starts thread counter
   */

  public static final void startThreadCounter() {
    startThreadCounter(out);
  }

  /** Starts thread counter on a stream, with an interval of 10000 ms.
   */

  public static final void startThreadCounter(PrintStream stream) {
    startThreadCounter(stream, 10000);
  }

  /** Same, but with an interval in ms.
   */
  
  public static final void startThreadCounter(int ms) {
    startThreadCounter(out == null ? System.out : out, ms);
  }
  
  public static final void startThreadCounter(PrintStream stream, int ms) {
    // Only one counter runs at a time. A second start while one is running is ignored, even with a
    // different stream or interval.
    if (counter == null) {
      counter = new ThreadCounter(stream, ms);
      counter.start();
    }
  }
  
  public static final void stopThreadCounter() {
    if (counter != null) {
      counter.stop();
      counter = null;
    }
  }

  static final String status() {
    StringBuffer status = new StringBuffer();
    status.append(new Date() + ": "+FDebug.class+" loaded, debugging output enabled\n");
    status.append("  output to  :  " + (out == System.out ? "System.out" : "file \""+fileOut+"\"") + "\n");
    status.append("  timestamp  :  "+ (timestamped?"yes" : "no") + "\n");
    status.append("  threads    :  "+ (threads?"yes" : "no") + "\n");
    status.append("  caller     :  "+ (callerstamped?"yes" : "no") + "\n");
    status.append("  classes    :  "
                  + (selectiveClasses
                     ? String.valueOf(debugClasses)
                     : (selectivePackages
                        ? "none" : "all"))
                  + "\n");
    status.append("  x-classes  :  "
                  + (selectiveClassesx
                     ? String.valueOf(debugClassesx)
                     : (selectivePackagesx
                        ? "all" : "none"))
                  + "\n");
    status.append("  packages   :  "
                  + (selectivePackages
                     ? String.valueOf(debugPackages)
                     : (selectiveClasses
                        ? "none" : "all"))
                  + "\n");
    status.append("  x-packages :  "
                  + (selectivePackagesx
                     ? String.valueOf(debugPackagesx)
                     : (selectiveClassesx
                        ? "all" : "none"))
                  + "\n");
    return status.toString();
  }

  /** 
   * Indicates whether the VM will be a major version or newer,
   * and downward compatible with, the indicated
   * version.
   *
   * <p>Examples are:
   * <ul>
   *  <li>   vmVersion("1.3") = true if 1.3, 1.3.x, or 1.4, but false if 1.2 or 1.1
   *  <li>   vmVersion("1.3.1") = true if 1.3.1, 1.3.x, 1.4, but false if 1.3.0 or 1.2
   * </ul>
   *
   * @param prefix indicated version to match
   */

  public static final boolean vmVersion(String prefix) {
    // A plain prefix match decides first. Otherwise the VM version is compared number by number,
    // returning true at the first component where the VM is greater and false where the query is
    // greater. Example: VM "1.4.2" with prefix "1.3" compares 1 with 1 and 3 with 4, and returns
    // true. Prefix "1.5" returns false. A non-numeric component in either string throws
    // NumberFormatException.
    if (vmVersion.startsWith(prefix)) {
      return true;
    }

    StringTokenizer queryTokenizer = new StringTokenizer(prefix, ".");
    StringTokenizer versionTokenizer = new StringTokenizer(vmVersion, "._-");

    StringBuffer versionString = new StringBuffer(10);
    while (queryTokenizer.hasMoreElements() && versionTokenizer.hasMoreElements()) {
      int query = Integer.parseInt((String) queryTokenizer.nextElement());
      int version = Integer.parseInt((String) versionTokenizer.nextElement());

      versionString.append(version);

      if (query > version) {
        return false;
      }
      if (query < version) {
        return true;
      }
      if (queryTokenizer.hasMoreElements() && versionTokenizer.hasMoreElements()) {
        versionString.append(".");
      }
    }

    return true;
  }

  /** 
   * Returns the version of the current VM as a string.
   */

  public static final String vmVersion() {
    // This stays null until the end of the second static block, so code run during class
    // initialization cannot rely on it.
    return vmVersion;
  }
  
  static {
    debug = false;
    try {
      // The catch covers a failure to read properties, such as a SecurityException. debug then
      // stays false, and the finally keeps the alias b equal to debug.
      debug |= hasProperty(FDEBUG);
    } catch (Exception e) {
      System.err.println(FDebug.class+" got exception while accessing System properties: " + e);
      System.err.println(FDebug.class+" not loaded, debugging output not enabled");
    } finally {
      b = debug;
    }
    if (debug) {
      if (hasProperty(FDEBUGOUT)) {
        // The file name is "fdebug-", the property value, "-", the load time from
        // System.currentTimeMillis() and ".txt". If the file cannot be opened, output falls back
        // to System.out, so out is never null after loading.
        fileOut = "fdebug-" + property(FDEBUGOUT) + "-" + System.currentTimeMillis() + ".txt";
        PrintStream tmp = null;
        try {
          tmp = new PrintStream(new FileOutputStream(fileOut));
        } catch (IOException e) {
          System.err.println("FDebug:  Loading " + FDebug.class + ", could not use \""+property(FDEBUGOUT)+"\" as outfile, using stdout.  Got: "+e);
        } finally {
          if (tmp == null) {
            tmp = System.out;
          }
        }
        out = tmp;
      } else {
        fileOut = null;
        out = System.out;
      }
      timestamped = hasProperty(FDEBUGTIMESTAMP);
      threads = hasProperty(FDEBUGTHREADS);
      callerstamped = hasProperty(FDEBUGCALLER);
      String classesString = property(new String[] {FDEBUGCLASS, FDEBUGCLASSES});
      selectiveClasses = classesString != null;
      if (selectiveClasses) {
        debugClasses = new HashSet();
        // Entries are split on commas only and are not trimmed. A space after a comma becomes part
        // of the name, and that entry matches nothing.
        StringTokenizer tknzr = new StringTokenizer(classesString, ",");
        while (tknzr.hasMoreElements()) {
          String className = (String) tknzr.nextElement();
          debugClasses.add(className);
        }
      } else {
        debugClasses = null;
      }
      String classesStringx = property(new String[] {FDEBUGCLASSX, FDEBUGCLASSESX});
      selectiveClassesx = classesStringx != null;
      if (selectiveClassesx) {
        debugClassesx = new HashSet();
        StringTokenizer tknzr = new StringTokenizer(classesStringx, ",");
        while (tknzr.hasMoreElements()) {
          String className = (String) tknzr.nextElement();
          debugClassesx.add(className);
        }
      } else {
        debugClassesx = null;
      }
      String packagesString = property(new String[] {FDEBUGPACKAGE, FDEBUGPACKAGES});
      selectivePackages = packagesString != null;
      if (selectivePackages) {
        debugPackages = new HashSet();
        StringTokenizer tknzr = new StringTokenizer(packagesString, ",");
        while (tknzr.hasMoreElements()) {
          String packageName = (String) tknzr.nextElement();
          debugPackages.add(packageName);
          // Package.getPackage only finds packages already defined through a loaded class, so this
          // warning can appear for packages whose classes load later.
          if (Package.getPackage(packageName) == null) {
            System.err.println("FDebug warning:  Package " + packageName+ " not found");
          }
        }
      } else {
        debugPackages = null;
      }
      String packagesStringx = property(new String[] {FDEBUGPACKAGEX, FDEBUGPACKAGESX});
      selectivePackagesx = packagesStringx != null;
      if (selectivePackagesx) {
        debugPackagesx = new HashSet();
        StringTokenizer tknzr = new StringTokenizer(packagesStringx, ",");
        while (tknzr.hasMoreElements()) {
          String packageName = (String) tknzr.nextElement();
          debugPackagesx.add(packageName);
          if (Package.getPackage(packageName) == null) {
            System.err.println("FDebug:  Package " + packageName + " not found");
          }
        }
      } else {
        debugPackagesx = null;
      }
      // go() reads these two combined flags so it can skip stack inspection when no selection is
      // set.
      selective = selectivePackages || selectiveClasses;
      selectivex = selectivePackagesx || selectiveClassesx;
      String status = status();
      String sysprops = sysprops();
      out.println(status);
      out.println(sysprops);
      // getCallLine(1), called from the initializer, names the frame that triggered loading of
      // this class.
      out.println("FDebug loaded by "+FDebug.class.getClassLoader()+" from "+getCallLine(1)+" in thread "+Thread.currentThread());
    } else {
      // With debugging off, out is still System.out so the "really" variants have a stream.
      out = System.out;
      fileOut = null;
      timestamped = false;
      threads = false;
      callerstamped = false;
      selectivePackages = false;
      selectiveClasses = false;
      selectivePackagesx = false;
      selectiveClassesx = false;
      selective = false;
      selectivex = false;
      debugClasses = null;
      debugPackages = null;
      debugClassesx = null;
      debugPackagesx = null;
    }

    // Cache the java version
    //
    vmVersion = System.getProperty("java.version");
  }
}
