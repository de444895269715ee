package no.zenlara.net;

/**
 * Thrown when a request sent through {@link IRequestReplyManager} gets no proper reply.
 */
public class RequestReplyException extends Exception {
    public RequestReplyException(String message) {
        super(message);
    }
}
