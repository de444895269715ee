package no.zenlara.faxrpc;

import java.util.Map;

/**
 * Mechanism to pass non-ambiguous multiple parameters as one
 * parameter.
 */
public interface IXmlRpcMappable {

    /**
     * Map should contain unique keys and toString() values.
     */
    Map getMap();
}
