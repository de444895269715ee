package no.zenlara.ds.common;

/**
 * Signals a startup or shutdown failure (see <code>IAdminLifecycle</code>).
 */
public class LifecycleException extends FastException {

    public LifecycleException(String message) {
        super(message);
    }

    public LifecycleException(String message, Throwable cause) {
        super(message, cause);
    }

}
