package no.zenlara.middleware;

/**
 * Thrown when the servant casted as IServantHandle,
 * i.e. the POA-servants tie-implementation doesn't implent
 * IServantHandle.
 */
public class NoServantHandleException extends MiddlewareException {
   
    /**
     * These constructors are public, unlike most middleware exceptions, so other packages can
     * throw it.
     */
    public NoServantHandleException(String msg) {
        super(msg);
    }
   
    public NoServantHandleException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
