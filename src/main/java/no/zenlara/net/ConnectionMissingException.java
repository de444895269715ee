package no.zenlara.net;

import java.io.IOException;

/**
 * Signals that an expected TCP connection is missing.
 */
public class ConnectionMissingException extends IOException {

    /**
     * Carries only a message; there is no cause or connection detail.
     */
    public ConnectionMissingException(String message) {
        super(message);
    }
}
