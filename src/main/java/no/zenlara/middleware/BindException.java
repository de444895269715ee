package no.zenlara.middleware;

/**
 * Bind exception class.
 * Any other exceptions which occures when binding a servant.
 * 
 * This might be thrown on bind of servant.
 *
 */
public class BindException extends MiddlewareException {

    /**
     * Package-private: only middleware classes such as Nameservice construct it.
     */
    BindException(String msg) {
        super(msg);
    }

    BindException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
