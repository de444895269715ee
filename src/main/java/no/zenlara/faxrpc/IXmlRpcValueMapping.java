package no.zenlara.faxrpc;

import java.util.Vector;

/**
 * Mapping for a value class that builds the XML-RPC call arguments
 * itself.
 */
interface IXmlRpcValueMapping {

    /**
     * The class whose values this mapping turns into call arguments. This interface is
     * package-private.
     */
    Class getValueClass();

    Vector xmlRpcArgs(Object[] args);
}
