/*
 * An IOException that also keeps an optional inner exception in its own field. The one-argument
 * constructor stores null there.
 */
package no.zenlara.net;

import java.io.IOException;

public class NetException extends IOException {
    private final Exception inner;

    public Exception getInnerException() {
        return inner;
    }

    public NetException(String description) {
        this(description, null);
    }

    public NetException(String description, Exception inner) {
        super(description);
        this.inner = inner;
    }
}
