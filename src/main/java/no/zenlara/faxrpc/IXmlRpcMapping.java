package no.zenlara.faxrpc;

import java.lang.reflect.Method;

/**
 * Mapping interface describing how to map from an XML-RPC interface
 * onto XML-RPC handler calls.
 */
public interface IXmlRpcMapping {

    /**
     * XmlRpcMappings sets this flag once, just after instantiating the mapping and before caching
     * it.
     */
    boolean isStrict();

    void setStrict(boolean strict);

	/**
     * Must return non-null mapping for all non-"Object" methods on
     * the declaring interface, and only for methods on the declaring
     * interface.
     */
    IXmlRpcMethodMapping getMethodMapping(Method method);
}
