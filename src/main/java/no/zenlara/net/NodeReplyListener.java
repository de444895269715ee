package no.zenlara.net;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Sends a request and blocks until a packet arrives at the "REPLY@" destination. Only one request
 * can be outstanding at a time.
 */
class NodeReplyListener 
  implements IPacketListener, IRequestReplyManager
{
  // the destination name for the reply listener
  private final String name;
  // the sender 
  private final IPacketSender sender;
  
  public NodeReplyListener(final INetID id, final IPacketSender sender)
  {
    name = new StringBuffer().append("REPLY@").append(id).toString();
    this.sender = sender;
  }

  public String getDestination()
  {
    return name;
  }
  
  // the lock held by either reply(request), reply(patience, request),
  // or the packetReceived method.
  private final Object replyLock = new Object();

  // the reply packet set by the packetReceived method
  private IPacket reply;
  
  // a flag that controls if a thread is waiting for an answer
  private boolean expecting = false;

  public IPacket reply(final IPacket request)
    throws IOException, RequestReplyException
  {
    return reply(0, request);
  }
  
  public IPacket reply(final long patience, final IPacket request)
    throws IOException, RequestReplyException
  {

    final IPacket reply;
    synchronized (replyLock) {      
      // check for multiple requests:
      if (expecting)
        throw new MultipleRequestException
          (this + " already waiting for an answer");
      
      expecting = true;
      // Cleared so a reply left from an earlier exchange is not returned.
      this.reply = null;
      try {
        // send the message now, we are safe to receive a reply further down...
        sender.send(request);
        
        // wait until a packet has been received, and is signalled through
        // the packetReceived() method below
        try {
          // wait() releases replyLock so packetReceived can store the reply. A patience of 0 waits
          // without limit.
          replyLock.wait(patience);
        } catch (InterruptedException ie) {
          Thread.currentThread().interrupt();
          throw new InterruptedIOException
            (this + " interrupted while waiting for an answer");
        }
        
        // was this wait timed out?
        if (this.reply == null)
          throw new ReplyTimeoutException
            (this + " timed out waiting for an answer");
        
        reply = this.reply;
      } finally {
        expecting = false;
      }
    }
    
    return reply;
  }
  
  public void packetReceived(final IPacket reply) 
  {
    synchronized (replyLock) {
      // stores the reply and wakes the thread waiting in reply()
      this.reply = reply;
      replyLock.notifyAll();
    }
  }
}
