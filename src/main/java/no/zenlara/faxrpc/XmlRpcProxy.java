package no.zenlara.faxrpc;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static class for producing XML-RPC proxies.
 */
public final class XmlRpcProxy {

    /**
     * The endpoint path is always forced to this value.
     */
    private final static String URL_SUFFIX = "/RPC2";

    // default: strict mode!
    private static boolean strict = true;

    /**
     * This global value only seeds new mapping instances. The create overloads without a strict
     * argument pass true, not this flag.
     */
    public final static boolean isStrict() {
	return strict;
    }

    public final static void setStrict(boolean s) {
	strict = s;
    }

    private static Map mappedTypes = new HashMap();

    /**
     * Throwing here makes sure the class cannot be instantiated, even by reflection.
     */
    private XmlRpcProxy() {
	throw new RuntimeException("Don't call me, baby");
    }

    private final static void checkURL(URL url)
	throws XmlRpcURLException {
    }

    /**
     * The interface is validated before any of its methods are checked.
     */
    private final static void checkClass(Class clazz)
	throws XmlRpcMappingException {
	checkInterface(clazz);
	checkMethods(clazz);
    }

    /**
     * These are filled lazily on first use. A missing class becomes NoClassDefFoundError through
     * classForName.
     */
    static Class xmlRpcProxyClass;
    static Class iFaxRpcRemoteClass;

    /**
     * A non-interface fails with XmlRpcReflectionException. An interface that does not extend
     * IFaxRpcRemote fails with XmlRpcExtendingException.
     */
    private final static void checkInterface(Class clazz)
	throws XmlRpcMappingException {
	if (!clazz.isInterface()) {
	    throw new XmlRpcReflectionException((xmlRpcProxyClass != null ? xmlRpcProxyClass : (xmlRpcProxyClass = classForName("no.zenlara.faxrpc.XmlRpcProxy"))) +
						" did not accept "+clazz+", which is not an interface!");
	} else if (!(iFaxRpcRemoteClass != null ? iFaxRpcRemoteClass : (iFaxRpcRemoteClass = classForName("no.zenlara.faxrpc.IFaxRpcRemote"))).isAssignableFrom(clazz)) {
	    throw new XmlRpcExtendingException((xmlRpcProxyClass != null ? xmlRpcProxyClass : (xmlRpcProxyClass = classForName("no.zenlara.faxrpc.XmlRpcProxy"))) +
					       " did not accept "+clazz+" which is not an extension of "+
					       (iFaxRpcRemoteClass != null ? iFaxRpcRemoteClass : (iFaxRpcRemoteClass = classForName("no.zenlara.faxrpc.IFaxRpcRemote"))));
	}
    }

    /**
     * For an interface, getMethods returns every public method, including those inherited from
     * superinterfaces. Those must also declare FaxRpcRemoteException, and Object's methods are not
     * included.
     */
    private final static void checkMethods(Class clazz)
	throws XmlRpcMappingException {
	Method[] methods = clazz.getMethods();

	for (int i=0;i < methods.length; i++) {
	    // assert all methods have FaxRpcRemoteException in throws clause;
	    checkMethodExceptions(methods[i]);
	    checkMethodReturnType(methods[i]);
	    checkMethodParameters(methods[i]);
	}
    }

    private final static void checkMethodReturnType(Method method)
	throws XmlRpcMappingException {
    }

    private final static void checkMethodParameters(Method method)
	throws XmlRpcMappingException {
    }

    static Class faxRpcRemoteExceptionClass;

    /**
     * contains compares Class objects for equality, so the method must list FaxRpcRemoteException
     * itself. Declaring only RemoteException or Exception is rejected.
     */
    private final static void checkMethodExceptions(Method method)
	throws XmlRpcMappingException {
	List exceptions = Arrays.asList(method.getExceptionTypes());

	if (!exceptions.contains(faxRpcRemoteExceptionClass != null ? faxRpcRemoteExceptionClass : (faxRpcRemoteExceptionClass = classForName("no.zenlara.faxrpc.FaxRpcRemoteException")))) {
	    throw new XmlRpcThrowingException((xmlRpcProxyClass != null ? xmlRpcProxyClass : (xmlRpcProxyClass = classForName("no.zenlara.faxrpc.XmlRpcProxy"))) +
					      " did not accept method "+method+
					      ", needs to throw "+(faxRpcRemoteExceptionClass != null ? faxRpcRemoteExceptionClass : (faxRpcRemoteExceptionClass = classForName("no.zenlara.faxrpc.FaxRpcRemoteException"))));
	}
    }

    /**
     * Create an XML-RPC proxy using default classloader.  Looks for
     * mapping class:<p>
     *
     *     <code>no.zenlara.faxrpc.<i>somepackage</i>.<b>I</b>XyzApi <i>is
     *     mapped by</i> no.zenlara.faxrpc.<i>somepackage</i>.XyzApiMapping</code><p>
     *
     * So the <i>MappingName</i> should match the
     * <i>Interface</i>Name</code>, except the mapping has no <b>"I"</b>.
     *
     * @see no.zenlara.faxrpc.IXmlRpcMapping
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     * @throws ClassNotFoundException if the supplied className cannot be found.
     */
    public static Object create(String className,
				      URL url)
	throws XmlRpcMappingException,
	       XmlRpcURLException,
	       ClassNotFoundException {
	// Defaults to strict mode. The class is resolved with this class's loader and the proxy is
	// built with the interface's own loader.
	return create(Class.forName(className),
		      url);
    }

    /**
     * Create an XML-RPC proxy using default classloader.  Looks for
     * mapping class:<p>
     *
     *     <code>no.zenlara.faxrpc.<i>somepackage</i>.<b>I</b>XyzApi <i>is
     *     mapped by</i> no.zenlara.faxrpc.<i>somepackage</i>.XyzApiMapping</code><p>
     *
     * So the <i>MappingName</i> should match the
     * <i>Interface</i>Name</code>, except the mapping has no <b>"I"</b>.
     *
     * @param strict Whether to run in strict or lenient mode when
     * binding remote data.
     *
     * @see no.zenlara.faxrpc.IXmlRpcMapping
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     * @throws ClassNotFoundException if the supplied className cannot be found.
     */
    public static Object create(String className,
				      URL url,
				      boolean strict)
	throws XmlRpcMappingException,
	       XmlRpcURLException,
	       ClassNotFoundException {
	// The proxy is built with the loader of the resolved interface.
	return create(Class.forName(className),
		      url,
		      strict);
    }

    /**
     * Create an XML-RPC proxy.  Looks for mapping class:<p>
     *
     *     <code>no.zenlara.faxrpc.<i>somepackage</i>.<b>I</b>XyzApi <i>is
     *     mapped by</i> no.zenlara.faxrpc.<i>somepackage</i>.XyzApiMapping</code><p>
     *
     * So the <i>MappingName</i> should match the
     * <i>Interface</i>Name</code>, except the mapping has no <b>"I"</b>.
     *
     * @see no.zenlara.faxrpc.IXmlRpcMapping
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     * @throws ClassNotFoundException if the supplied className cannot be found.
     */
    public static Object create(ClassLoader loader,
				      String className,
				      URL url)
	throws XmlRpcMappingException,
	       XmlRpcURLException,
	       ClassNotFoundException {
	// The class name is resolved with this class's own loader through Class.forName, not with the
	// given loader. That loader is used only to define the proxy.
	return create(loader,
		      Class.forName(className),
		      url);
    }

    /**
     * Create an XML-RPC proxy.  Looks for mapping class:<p>
     *
     *     <code>no.zenlara.faxrpc.<i>somepackage</i>.<b>I</b>XyzApi <i>is
     *     mapped by</i> no.zenlara.faxrpc.<i>somepackage</i>.XyzApiMapping</code><p>
     *
     * So the <i>MappingName</i> should match the
     * <i>Interface</i>Name</code>, except the mapping has no <b>"I"</b>.
     *
     * @param strict Whether to run in strict or lenient mode when
     * binding remote data.
     *
     * @see no.zenlara.faxrpc.IXmlRpcMapping
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     * @throws ClassNotFoundException if the supplied className cannot be found.
     */
    public static Object create(ClassLoader loader,
				      String className,
				      URL url,
				      boolean strict)
	throws XmlRpcMappingException,
	       XmlRpcURLException,
	       ClassNotFoundException {
	// The class name is resolved with this class's loader, and the given loader is used only for
	// the proxy.
	return create(loader,
		      Class.forName(className),
		      url,
		      strict);
    }

    /**
     * Create an XML-RPC proxy, using the Class' ClassLoader.
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     */
    public static Object create(Class xmlRpcInterface,
				      URL url)
	throws XmlRpcMappingException,
	       XmlRpcURLException {
	// Defaults to strict mode regardless of the global flag.
	return create(xmlRpcInterface,
		      url,
		      true);
    }

    /**
     * Create an XML-RPC proxy, using the Class' ClassLoader.
     *
     * @param strict Whether to run in strict or lenient mode when
     * binding remote data.
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     */
    public static Object create(Class xmlRpcInterface,
				      URL url,
				      boolean strict)
	throws XmlRpcMappingException,
	       XmlRpcURLException {
	// Uses the loader that defined the interface.
	return create(xmlRpcInterface.getClassLoader(),
		      xmlRpcInterface,
		      url,
		      strict);
    }

    /**
     * Create an XML-RPC proxy.
     *
     * @param loader Class loader used to generate the proxy. See documentation for <code>java.lang.reflect.Proxy</code>
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     */
    public static Object create(ClassLoader loader,
				      Class xmlRpcInterface,
				      URL url)
	throws XmlRpcMappingException,
	       XmlRpcURLException {
	return create(loader,
		      xmlRpcInterface,
		      url,
		      true);
    }

    /**
     * Create an XML-RPC proxy.
     *
     * @param loader Class loader used to generate the proxy. See documentation for <code>java.lang.reflect.Proxy</code>
     * @param strict Whether to run in strict or lenient mode when
     * binding remote data.
     *
     * @throws XmlRpcMappingException if reflection checks fail.
     * @throws XmlRpcURLException if the supplied url cannot be rewritten to end with "/RPC2".
     */
    public static Object create(ClassLoader loader,
				      Class xmlRpcInterface,
				      URL url,
				      boolean strict)
	throws XmlRpcMappingException,
	       XmlRpcURLException {
	URL useURL = null;
	if (url == null) {
	    throw new NullPointerException("Null url for proxy "+xmlRpcInterface+"->"+url);
	} else if (url.getFile().equals(URL_SUFFIX)) {
	    useURL = url;
	} else {
	    try {
		useURL = new URL(url.getProtocol(),
				 url.getHost(),
				 url.getPort(),
				 URL_SUFFIX);
	    } catch (MalformedURLException e) {
		throw new XmlRpcURLException("Could not use url "+url+", got "+e, e);
	    }
	}

	// Runs after the URL is rewritten, so a bad URL is reported before any interface problem.
	checkClass(xmlRpcInterface);

	// Creating the handler loads the mapping class, which can still throw
	// XmlRpcReflectionException after the checks pass.
	return Proxy.newProxyInstance(loader,
				      new Class[] {xmlRpcInterface},
				      new XmlRpcInvocationHandler(xmlRpcInterface, useURL, strict)
				      );
    }

    /**
     * Turns a missing class into an Error, because the names used here are classes from this
     * package.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
