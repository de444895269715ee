/*
 * Static registry that locates, instantiates and caches the IXmlRpcMapping for an interface. The
 * mapping class name is derived from the interface name and loaded with Class.forName. The class
 * is then created through its no-argument constructor and given the requested strict flag. Strict
 * and lenient mappings live in separate caches, so one interface can have two mapping instances,
 * each created on first request and reused afterwards.
 */
package no.zenlara.faxrpc;

import java.util.HashMap;
import java.util.Map;

class XmlRpcMappings {

    private XmlRpcMappings() {
    }

    private final static Map mappings =
	new HashMap(); // Class -> IXmlRpcMapping

    private final static Map strictMappings =
	new HashMap(); // Class -> IXmlRpcMapping

    /**
     * Examples: a.b.IFooApi gives a.b.FooApiMapping; a.b.Iterator keeps its name and gives
     * a.b.IteratorMapping; a.b.I gives a.b.IMapping. The interface must be in a package: with no
     * dot, substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private final static
	String mappingClassName(XmlRpcInvocationHandler src, Class intrface) {
	String fullName = intrface.getName();
	String packagePrefix = fullName.substring(0, fullName.lastIndexOf("."));
	String className = fullName.substring(fullName.lastIndexOf(".")+1);
	String baseName = null;
	if (className.startsWith("I")) {
	    if (className.length() == 1) {
		baseName = className;
	    } else if (className.substring(1, 2).toUpperCase().equals(className.substring(1, 2))) {
		baseName = className.substring(1);
	    } else {
		baseName = className;
	    }
	} else {
	    baseName = className;
	}
	return packagePrefix+"."+baseName+"Mapping";
    }

    final static IXmlRpcMapping getMapping(XmlRpcInvocationHandler src, Class intrface)
	throws XmlRpcMappingException {
	return getMapping(src, intrface, true);
    }

    final static IXmlRpcMapping getMapping(XmlRpcInvocationHandler src, Class intrface, boolean strict)
	throws XmlRpcMappingException {
	return getMapping(src, intrface, (strict ? strictMappings : mappings), strict);
    }

    /**
     * Synchronized on the class, so the check and the put happen under one lock and concurrent
     * first requests create one instance per interface and mode.
     */
    private final static synchronized IXmlRpcMapping getMapping(XmlRpcInvocationHandler src, Class intrface, Map map, boolean strict)
	throws XmlRpcMappingException {
	if (map.containsKey(intrface)) {
	    return (IXmlRpcMapping)map.get(intrface);
	} else {
	    String className = mappingClassName(src, intrface);
	    Class mapClass = null;
	    IXmlRpcMapping mapping = null;
	    try {
		mapClass = Class.forName(className);
		// Needs an accessible no-argument constructor; a class that does not implement
		// IXmlRpcMapping fails the cast with an unwrapped ClassCastException.
		mapping = (IXmlRpcMapping)mapClass.newInstance();
	    } catch (ClassNotFoundException e) {
		throw new XmlRpcReflectionException(src +" could not find class "+className+", got "+e, e);
	    } catch (IllegalAccessException e) {
		throw new XmlRpcReflectionException(src +" could not access empty constructor in "+mapClass+", got "+e, e);
	    } catch (InstantiationException e) {
		throw new XmlRpcReflectionException(src +" could not instantiate "+mapClass+", got "+e, e);
	    }

	    if (mapping == null) {
		throw new IllegalStateException(src +" got null mapping for class "+className+"(found class object "+mapClass+", should handle it");
	    } else {
		// Replaces the default the instance took from XmlRpcProxy, before the mapping becomes
		// visible in the cache.
		mapping.setStrict(strict);
		map.put(intrface, mapping);
		return mapping;
	    }
	}
    }
}
