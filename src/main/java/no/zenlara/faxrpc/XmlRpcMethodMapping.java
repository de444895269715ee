/*
 * Immutable mapping of one interface method to an XML-RPC method name, in one of two argument
 * styles. Without argument names, the Java arguments are sent positionally as the parameter
 * vector. With names, the arguments are collected into one Hashtable from name to string value,
 * which is sent as the only parameter. The constructor checks that a named mapping has one name
 * per Java parameter.
 */
package no.zenlara.faxrpc;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

final class XmlRpcMethodMapping
    implements IXmlRpcMethodMapping {

    private final String xmlRpcMethod;
    public String getXmlRpcMethod() {
	return this.xmlRpcMethod;
    }

    private final Method method;
    public Method getMethod() {
	return this.method;
    }

    private final boolean listArgument;
    public boolean isListArgument() {
	return this.listArgument;
    }

    private final String[] argumentNames;

    public final String[] getArgumentNames() {
	return this.argumentNames;
    }

    public Vector xmlRpcArgs(Object[] args) {
	if (isListArgument()) {
	    int length = args == null ? 0 : args.length;
	    Vector vector = new Vector(length);
	    // The increment runs in the test, so the body sees i from 1 to length and reads args[i-1].
	    for (int i = 0; i++ < length;) {
		vector.add(args[i-1]);
	    }
	    return vector;
	} else {
	    String[] argNames = getArgumentNames();

	    // Example: names {} with no arguments sends an empty vector, with no struct at all.
	    if (argNames.length == 0 && (args == null || args.length == 0)) {
		return new Vector();
	    } else if (args != null && args.length == argNames.length) {
		Hashtable table = new Hashtable();
		for (int i = 0;i < argNames.length; i++) {
		    Object arg = args[i];
		    // A mappable argument contributes its own keys in place of its name; a later key
		    // overwrites an earlier equal one, and String.valueOf turns a null argument into
		    // "null".
		    if ( arg instanceof IXmlRpcMappable) {
			table.putAll(((IXmlRpcMappable)arg).getMap());
		    } else {
			table.put(argNames[i], String.valueOf(arg));
		    }
		}
		Vector vector = new Vector();
		vector.add(table);
		return vector;	
	    } else {
		// Reached on a count mismatch, including null arguments against a non-empty name list.
		throw new IllegalStateException(this +" could not match "+ (args == null ? "null" : Arrays.asList(args).toString()) +" with XML-RPC names "+Arrays.asList(argNames));
	    }
	}
    }

    public XmlRpcMethodMapping(Method method, String xmlRpcMethod) {
	this(method, xmlRpcMethod, null);
    }

    public XmlRpcMethodMapping(Method method, String xmlRpcMethod, String[] argumentNames) {
	this.method = method;
	this.xmlRpcMethod = xmlRpcMethod;
	this.argumentNames = argumentNames;
	// A null name array selects the positional style.
	this.listArgument = this.argumentNames == null;
	if (this.listArgument) {
	    if (argumentNames != null) {
		throw new IllegalStateException(this+" is listArgument, yet argumentNames="+Arrays.asList(argumentNames));
	    }
	} else if (argumentNames.length != method.getParameterTypes().length) {
	    throw new IllegalStateException(this+" got method.getParameterTypes()="+Arrays.asList(method.getParameterTypes())+" && argumentNames="+Arrays.asList(argumentNames));
	}
    }

    public final String toString() {
	return method.toString()+"->"+xmlRpcMethod+(isListArgument() ? "[<list of arguments>]" : Arrays.asList(this.argumentNames).toString());
    }
}
