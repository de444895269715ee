package no.zenlara.util;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/** Support for parsing arguments of a Java application main() into name-value pairs
  */

public final class MainSupport {

    private static final String PREFIX_PROPERTY = "no.zenlara.util.MainUtils.prefix";
    private static final String DEFAULT_PREFIX_DEFAULT = "--";
    /**
     * Prefix and separator are read once at class load; changing the system properties later has
     * no effect. A null separator selects the next-argument form.
     */
    private static final String DEFAULT_PREFIX = new PropertiesSupport(System.getProperties()).getProperty(PREFIX_PROPERTY,DEFAULT_PREFIX_DEFAULT);

    private static final String SEP_PROPERTY = "no.zenlara.util.MainUtils.sep";
    private static final String DEFAULT_SEP_DEFAULT = null;
    private static final String DEFAULT_SEP = new PropertiesSupport(System.getProperties()).getProperty(SEP_PROPERTY,DEFAULT_SEP_DEFAULT);

    static {
	FDebug.println(MainSupport.class+" loaded with DEFAULT_PREFIX="+DEFAULT_PREFIX+" and DEFAULT_SEP="+DEFAULT_SEP);
    }
  
    private final PrintStream stream;
    private final boolean verbose;
    private final String prefix;
    private final int prefixLength;
    private final String sep;
    private final int sepLength;

    private static String[] split(String arg, String split) {
	return ParseUtils.split(arg,split);
    }

    private void println(String s) {
	print(new StringBuffer().append(s).append("\n").toString());
    }

    private void print(String s) {
	if (verbose) stream.print(s);
    }

    public MainSupport() {
	// use default property settings
	this(DEFAULT_PREFIX,DEFAULT_SEP);
    }
    
    public MainSupport(String prefix) {
	// no separator
	this(prefix,null);
    }

    public MainSupport(String prefix, String sep) {
	// by default, be verbose and send any verbose messages to system.err
	this(prefix,sep,true,System.err);
    }

    public MainSupport(String prefix, boolean verbose) {
	// no separator
	this(prefix,null,verbose);
    }

    public MainSupport(String prefix, String sep, boolean verbose) {
	// send any verbose messages to system.err if verbose IS set
	this(prefix,sep,verbose,verbose ? System.err : null);
    }

    public MainSupport(boolean verbose) {
	// use default property settings and send any verbose messages to system.err if verbose IS set
	this(DEFAULT_PREFIX,DEFAULT_SEP,verbose,verbose ? System.err : null);
    }

    public MainSupport(PrintStream stream) {
	// use default property settings and be verbose
	this(DEFAULT_PREFIX,DEFAULT_SEP,true,stream);
    }

    public MainSupport(String prefix, String sep, boolean verbose, PrintStream stream) {
	this.prefix = prefix;
	// prefix must not be null.
	this.prefixLength = prefix.length();

	this.sep = sep;
	// -1 marks "no separator"; sepLength is only read when sep is not null.
	this.sepLength = (sep == null) ? -1 : sep.length();

	this.verbose = verbose;
	this.stream = stream;
    }

    public Argument[] parseArgs(String[] args) { return parseArgs(args,null); }

    /** Parse a list of arguments and return an argument array
	with both name and value, sorted by name.<p>

	Recognized forms are 
	
	<ul>

	<li>an argument not starting with prefix is stored as Argument(arg,null).

	<li>with sep==null, prefix+name takes the next argument as its value.
	If no next argument exists, value is taken as the empty string.

	<li>with sep!=null, prefix+name+sep+value is stored as Argument(name,value),
	and prefix+name without sep as Argument(name,"true").

	</ul>

	Entries of base are added first; a later argument with the same name
	replaces an earlier one.
	
    */

    public Argument[] parseArgs(String[] args, Properties base) {

	Map arguments = new HashMap();

	if (base != null) {
	    // propertyNames also yields the defaults of base.
	    for (final Enumeration i = base.propertyNames(); i.hasMoreElements();) {
		String prop = (String)i.nextElement();
		arguments.put(prop,new Argument(prop,base.getProperty(prop)));
	    }
	}

	for (final Iterator i = Arrays.asList(args).iterator(); i.hasNext();) {
	    final String next = (String)i.next();
	    final String argumentName;
	    final Argument argument;

	    if (next.startsWith(prefix)) {
		if (sep == null) {
		    argumentName = next.substring(prefixLength);
		    // The next argument is taken as the value even if it starts with the prefix: with
		    // prefix "--", "--a --b" gives a="--b".
		    final String arg = (String)(i.hasNext() ? i.next() : "");
		    argument = new Argument(argumentName, arg);
		}
		else {
		    final String composite = next;
		    // indexOf searches from the start, prefix included, so sep must not occur inside the
		    // prefix; otherwise the end index falls before prefixLength and substring throws. With
		    // "=": "--out=x" gives out=x, "--debug" gives debug=true.
		    final int index = composite.indexOf(sep);
		    if (index == -1) {
			argumentName = composite.substring(prefixLength);
			argument = new Argument(argumentName, "true");
		    }
		    else {
			argumentName = composite.substring(prefixLength, index);
			final String arg = composite.substring(index + sepLength);
			argument = new Argument(argumentName, arg);
		    }
		}
	    }
	    else {
		// A plain argument is keyed by its own text, so repeating the same word yields one entry.
		argumentName = next;
		argument = new Argument(argumentName);
	    }

	    println("Argument OK: "+argument);

	    // Keyed by name: later arguments replace earlier ones, and any argument replaces a base
	    // entry.
	    arguments.put(argumentName, argument);
	}

	final Argument[] r = (Argument[])arguments.values().toArray(new Argument[arguments.size()]);
	Arrays.sort(r);
	return r;
    }

    /** Simple name-value pair of a parsed argument
      */

    public static final class Argument implements Comparable {

	private final String name;
	private final String value;

	/**
	 * Orders by name only; two arguments with the same name compare equal whatever their values.
	 */
	public int compareTo(Object object) {
	    Argument a = (Argument)object;
	    return name.compareTo(a.name);
	}

	public String getName() { return name; }
	public String getValue() { return value; }

	public Argument(String name) { this(name,null); }

	public Argument(String name, String value) {
	    this.name = name;
	    this.value = value;
	}

	public boolean isAnonymous() { return name == null; }

	public String toString() {
	    StringBuffer b = new StringBuffer();
	    b.append(getClass().getName()).append("[");
	    b.append(name).append("=");
	    b.append(value);
	    b.append("]");
	    return b.toString();
	}

    }

}
