/*
 * Abstract NetException subclass adding no state; both constructors pass their arguments straight
 * to super.
 */
package no.zenlara.net;

public abstract class NetConnectException extends NetException {

    public NetConnectException(String description) {
        super(description);
    }

    public NetConnectException(String description, Exception inner) {
        super(description, inner);
    }
}
