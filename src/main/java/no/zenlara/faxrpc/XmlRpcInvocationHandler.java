/*
 * Dynamic-proxy handler that turns each call on an XML-RPC interface into a remote call. It looks
 * up the method's mapping, builds the argument vector, runs the call through an Apache XML-RPC
 * client bound to the endpoint, and checks the result against the declared return type. Methods
 * declared on Object are answered locally. The mapping comes from the XmlRpcMappings cache once at
 * construction, so proxies for the same interface and strict mode share one mapping instance.
 */
package no.zenlara.faxrpc;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import no.zenlara.util.FDebug;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcHandler;

public final class XmlRpcInvocationHandler
    implements InvocationHandler {

    private final URL endpoint;
    private final Class xmlRpcInterface;
    private final IXmlRpcMapping mapping;
    IXmlRpcMapping getMapping() {
	return this.mapping;
    }

    private final XmlRpcHandler handler;
    XmlRpcHandler getHandler() {
	return this.handler;
    }

    XmlRpcInvocationHandler(Class xmlRpcInterface, URL endpoint, boolean strict)
	throws XmlRpcMappingException {
	this.xmlRpcInterface = xmlRpcInterface;
	this.mapping = XmlRpcMappings.getMapping(this, this.xmlRpcInterface, strict);
	this.endpoint = endpoint;
	this.handler = new XmlRpcClient(this.endpoint);
    }

    public String toString() {
	return "XmlRpc["+this.xmlRpcInterface+
	    (this.mapping == null ? "" : "/"+this.mapping.getClass().getName()) +
	    " -> " + this.endpoint +"]";
    }

    /**
     * Filled lazily on the first invoke and reused afterwards.
     */
    static Class objectClass;

    public Object invoke(Object proxy, Method method, Object[] args)
	throws Throwable  {

	if (method.getDeclaringClass() == (objectClass != null ? objectClass :
					   (objectClass = classForName("java.lang.Object")))) {
	    // equals compares the proxies themselves, so a proxy equals itself.
	    if (method.getName().equals("equals")) {
		return Boolean.valueOf(proxy == args[0]);
	    }
	    // Other Object methods run on this handler rather than remotely, so calling toString on
	    // the proxy yields the handler's "XmlRpc[...]" text.
	    return method.invoke(this, args);
	}

	IXmlRpcMethodMapping mmap =
	    getMapping().getMethodMapping(method);

	// A missing mapping is reported as a remote failure, while a mapping registered for a
	// different method breaks the mapping contract.
	if (mmap == null) {
	    throw new FaxRpcRemoteException(this +" does not have mapping for "+method);
	} else if (!method.equals(mmap.getMethod())) {
	    throw new IllegalStateException(this +" got mapping "+mmap+" for method "+method);
	} else {
	    Vector xmlRpcArgs = mmap.xmlRpcArgs(args);
	    String xmlRpcMethod = mmap.getXmlRpcMethod();
	    Object value = null;
	    FDebug.println(this +" executes "+xmlRpcMethod + xmlRpcArgs +" using mmap "+mmap);
	    try {
		// Server faults and transport errors both become FaxRpcRemoteException, which XmlRpcProxy
		// requires every interface method to declare, so the proxy rethrows them as they are
		// instead of as UndeclaredThrowableException.
		value = this.handler.execute(xmlRpcMethod, xmlRpcArgs);
	    } catch (XmlRpcException e) {
		throw new FaxRpcRemoteException(this+" got "+e, e);
	    } catch (IOException e) {
		throw new FaxRpcRemoteException(this+" got "+e, e);
	    }
	    // Rejecting null here means value.getClass() below always has an object to work on.
	    if (value == null) {
		throw new IllegalStateException(this +" got null return value from "+xmlRpcMethod +" called with "+xmlRpcArgs);
	    } else {
		FDebug.println(this +" got result "+value);
	    }

	    Class myReturnType = method.getReturnType();
	    boolean primitiveReturn = myReturnType.isPrimitive();
	    // The proxy machinery unboxes the returned wrapper itself; a wrapper of the wrong type
	    // fails there with a ClassCastException.
	    if (primitiveReturn) {
		// primitive return types are passed through unchecked
		return value;
	    } else {
		// Example: a declared return type of Object accepts any result, while a declared String
		// with an Integer result throws FaxRpcRuntimeException.
		if (myReturnType.isAssignableFrom(value.getClass())) {
		    return value;
		} else {
            throw new FaxRpcRuntimeException(this+": "+
							   method+", "+
							   "args "+ (args == null ? "null" : Arrays.asList(args).toString())+
							   " -> "+
							   value+", invalid "+
							   value.getClass());
		}
	    }
	}
    }

    /**
     * Turns a missing class into an Error so the lookup can sit inside expressions without a
     * checked exception.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
