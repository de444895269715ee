/*
 * Base class for per-interface mapping classes. A subclass resolves interface methods by
 * reflection through getMethod and registers each one with an addMethodMapping overload. The
 * invocation handler later finds them with getMethodMapping. The strict flag starts from
 * XmlRpcProxy's global default when the instance is created, and XmlRpcMappings overwrites it
 * through setStrict after instantiation. Each Method can be registered once; a second registration
 * throws.
 */
package no.zenlara.faxrpc;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation helper for IXmlRpcMapping keeps strict flag and method mappings.
 */
public abstract class AbstractXmlRpcMapping
    implements IXmlRpcMapping {

    /**
     * Read once at construction, so later changes to XmlRpcProxy's default do not reach existing
     * instances.
     */
    private boolean strict = XmlRpcProxy.isStrict();

    public final boolean isStrict() {
	return this.strict;
    }

    public final void setStrict(boolean strict) {
	this.strict = strict;
    }

    /**
     * Keyed by reflective Method, whose equals compares declaring class, name, parameter types and
     * return type.
     */
    private final Map methodMappings =
	new HashMap(); // Method -> IXmlRpcMethodMapping

    protected Method getMethod(Class xmlRpcInterface,
				 String methodName)
	throws XmlRpcMappingException {
	return getMethod(xmlRpcInterface,
			 methodName,
			 new Class[] {});
    }

    /**
     * Any reflective failure, such as NoSuchMethodException, becomes one checked mapping
     * exception; the original exception is not attached as its cause.
     */
    protected Method getMethod(Class xmlRpcInterface,
			       String methodName,
			       Class[] args)
	throws XmlRpcMappingException {
	try {
	    return xmlRpcInterface.getMethod(methodName,
					     args);
	} catch (Exception e) {
	    throw new XmlRpcMappingException(this +
					     " could not get method "+methodName+
					     " from "+xmlRpcInterface+
					     " with arguments "+Arrays.asList(args));
	}
    }

    public IXmlRpcMethodMapping getMethodMapping(Method method) {
	return (IXmlRpcMethodMapping)this.methodMappings.get(method);
    }

    protected IXmlRpcMethodMapping createMethodMap(Method method, String xmlRpcMethod) {
	return new XmlRpcMethodMapping(method, xmlRpcMethod);
    }

    protected IXmlRpcMethodMapping createMethodMap(Method method, String xmlRpcMethod, String[] argumentNames) {
	return new XmlRpcMethodMapping(method, xmlRpcMethod, argumentNames);
    }

    protected void addMethodMapping(Method method, String xmlRpcMethod) {
	this.addMethodMapping(createMethodMap(method, xmlRpcMethod));
    }

    protected void addMethodMapping(Method method, String xmlRpcMethod, String[] argumentNames) {
	this.addMethodMapping(createMethodMap(method, xmlRpcMethod, argumentNames));
    }

    /**
     * A duplicate key is rejected rather than overwritten, so two mappings can never compete for
     * one interface method.
     */
    protected void addMethodMapping(IXmlRpcMethodMapping mapping) {
	Method method = mapping.getMethod();
	if (this.methodMappings.containsKey(method)) {
	    throw new IllegalStateException(this +" already indexed "+ this.methodMappings.get(method)+" on "+method);
	} else {
	    this.methodMappings.put(method, mapping);
	}
    }

    /**
     * Entries appear in HashMap iteration order, not in registration order.
     */
    public String toString() {
	StringBuffer b = new StringBuffer(this.getClass().getName());
	b.append("[");
	Iterator i = this.methodMappings.values().iterator();
	while (i.hasNext()) {
	    b.append(i.next());
	    if (i.hasNext()) {
		b.append(", ");
	    }
	}
	b.append("]");
	return b.toString();
    }
}
