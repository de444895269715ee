/*
 * Concrete NetConnectException subclass adding no state; both constructors pass their arguments
 * upward unchanged.
 */
package no.zenlara.net;

public class NetConnectTimeoutException extends NetConnectException {

    public NetConnectTimeoutException(String description) {
        super(description);
    }

    public NetConnectTimeoutException(String description, Exception inner) {
        super(description, inner);
    }
}
