package no.zenlara.net;

/**
 * A RequestReplyException telling that no reply came within the patience given.
 */
class ReplyTimeoutException extends RequestReplyException {
    public ReplyTimeoutException(String message) {
        super(message);
    }
}
