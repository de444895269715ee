/*
 * A RequestReplyException subclass that only passes its message upward.
 */
package no.zenlara.net;

class MultipleRequestException extends RequestReplyException {
   public MultipleRequestException(String message) {
      super(message);
   }
}
