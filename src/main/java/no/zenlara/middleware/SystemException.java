package no.zenlara.middleware;

/**
 * Thrown when the ORB or the POA fails, for example when a CORBA system
 * exception reaches a stub; its text is kept in the message.
 *
 */
public class SystemException extends MiddlewareException {

    public SystemException(String msg) {
        super(msg);
    }

    public SystemException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
