package no.zenlara.util;

import java.util.HashMap;
import java.util.Hashtable;

/**
   Resolves classes by name; short names are searched for in the packages known to the VM.
*/
public final class ClassResolver {

    ////////////////////////////////////////////////////////////////////////

    /** 
	On Linux, classes are looked up with Class.forName(name) only.
     */
    private static final boolean linux = System.getProperty("os.name").toLowerCase().indexOf("linux") != -1;

    ////////////////////////////////////////////////////////////////////////

    /**
       Classloader used when looking for classes.
    */
    private final ClassLoader loader;
    
    ////////////////////////////////////////////////////////////////////////
    
    /**
       Initiate ClassResolver with the system ClassLoader.
     */
    public ClassResolver () {this(ClassLoader.getSystemClassLoader());}

    /**
       Initiate ClassResolver with the specified ClassLoader.
     */
    public ClassResolver (ClassLoader loader) {this.loader=loader;}
    
    ////////////////////////////////////////////////////////////////////////

    public String toString () {
	return "ClassResolver["+
	    "ClassLoader:"+loader+", "+
	    "cached:"+cache.size()+", "+
	    "short-hand cache:"+shortNameCache.size()+
	    "]";
    }

    ////////////////////////////////////////////////////////////////////////
    
    /**
       Internal cache
     */
    private final HashMap cache=new HashMap();
    /**
       Cache for shorthand names
     */
    private final Hashtable shortNameCache=new Hashtable();

    ////////////////////////////////////////////////////////////////////////

    /**
       Leading part of the running Java version.
     */
    private final static float version=Float.valueOf(System.getProperty("java.version").substring(0,Math.min(3,System.getProperty("java.version").length()))).floatValue();

    ////////////////////////////////////////////////////////////////////////
    
    /**
       @return <code>true</code> iff className contains at least one full stop ('.').
     */
    private boolean isQualified (String className) {
	return className.indexOf('.')!=-1;
    }

    /**
       @return the fully qualified name, searches through cache (populated for known classes by {@link #findClass(String)}.
    */
    public String getQualifiedName (String name) throws ClassNotFoundException {
	// Qualified names are returned unchanged without loading anything.
	if(isQualified(name)) {return name;}
	findClass(name);
	return (String)shortNameCache.get(name);
    }

    /**
       @param name short name of class.
    */
    private final void register (String name,String fullName,Class clazz) {
	cache.put(name,clazz);
	if(fullName!=null) {shortNameCache.put(name,fullName);}
    }

    /**
       Finds a class by name. If it cannot be loaded directly, the name is tried as a short name in every package returned by {@link Package#getPackages()}. Found classes are registered in {@link #cache}.
*/
    public final Class findClass(String name) throws ClassNotFoundException {

	// Hits return at once, for both short and qualified names.
	if(cache.containsKey(name)) {return (Class)cache.get(name);}
	
	Class foundClass=null;
	String fullName=null;

	// On Linux only Class.forName(name) is tried. The configured loader is not used and no package
	// search follows, so an unknown short name throws here.
	if(linux) { 
	    foundClass = Class.forName(name);

	} else {
		
	    try {foundClass=Class.forName(name,true,loader);} 
	    catch (ClassNotFoundException exception) {
		
		// The package search needs a 1.2 VM; before that the first failure is rethrown.
		if(!FDebug.vmVersion("1.2")) {
		    FDebug.println(this+" is version "+version+", 1.2 required to look further for "+name);
		    // The stack trace is reset to this point before the exception is rethrown.
		    exception.fillInStackTrace();
		    throw exception;
		}
	    
	    // Only packages already defined are searched, and the first match wins, so the result for
	    // a short name found in two packages depends on package order.
	    Package[] packages=Package.getPackages();
	    int i=0;

	    while((foundClass==null) && (i<packages.length)) {
		fullName=packages[i++].getName()+"."+name;
		
		try {
		    foundClass=Class.forName(fullName,true,loader);
		} catch (ClassNotFoundException e) {
		    // not using specified loader, but lets respect libs found in classpath:
		    try {
			// Falls back to the default loader so that classes on the classpath are still found.
			foundClass=Class.forName(fullName);
			register(name,fullName,foundClass);
		    } catch (ClassNotFoundException ex) {}
		}}

	    if(foundClass==null) {
		// all methods failed, lets prepare the exception with a full stack trace and throw it!
		exception.fillInStackTrace();
		throw exception;
	    }}}

	// For findClass("Foo") found as "a.b.Foo", this caches "Foo" to the class and maps "Foo" to
	// "a.b.Foo" for getQualifiedName.
	register(name,foundClass.getName(),foundClass);
	return foundClass;
    }
}
