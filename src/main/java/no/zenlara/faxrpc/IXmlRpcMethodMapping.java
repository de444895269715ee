/*
 * Describes how one Java interface method maps onto a named XML-RPC call and how its arguments
 * become that call's parameter vector.
 */
package no.zenlara.faxrpc;

import java.lang.reflect.Method;
import java.util.Vector;

public interface IXmlRpcMethodMapping {

    String getXmlRpcMethod();

    Method getMethod();

    String[] getArgumentNames();

    boolean isListArgument();

    Vector xmlRpcArgs(Object[] args);
}
