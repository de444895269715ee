/*
 * Concrete NetConnectException subclass adding no state; both constructors pass the description
 * and optional inner exception upward.
 */
package no.zenlara.net;

public class NetConnectInterruptedException extends NetConnectException {

    public NetConnectInterruptedException(String description) {
        super(description);
    }

    public NetConnectInterruptedException(String description, Exception inner) {
        super(description, inner);
    }
}
