/*
 * Sends the sample tree twice from a vanilla sender to a vanilla receiver over loopback. It checks
 * that both copies arrive unchanged and that no exception is reported. The receiver's listener
 * pushes trees and exceptions into two blocking queues, and the test thread polls those queues
 * with a timeout; that is the only place the two threads meet. The finally block closes the sender
 * and shuts down the receiver even when an assertion fails.
 */
package no.zenlara.ftree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FTreeTransferTest {

  @Test
  public void senderDeliversTreesToReceiver() throws Exception {
    ServerSocket loopback = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    int port = loopback.getLocalPort();
    final BlockingQueue received = new LinkedBlockingQueue();
    final BlockingQueue failures = new LinkedBlockingQueue();
    IFTreeReceiver receiver = FTreeTransferFactory.getSingleton().createVanillaReceiver(port);
    // The receiver binds every interface; tests listen on 127.0.0.1 only, so it is handed a
    // loopback socket on its port, which start() then uses as its own.
    Field socket = FTreeReceiver.class.getDeclaredField("listenSocket");
    // The name listenSocket must match FTreeReceiver's private field, or getDeclaredField throws
    // NoSuchFieldException.
    socket.setAccessible(true);
    socket.set(receiver, loopback);
    receiver.addFTreeReceiverListener(new IFTreeReceiverListener() {
      public void ftreeReceived(FTreeReceiverEvent event) { received.add(event.getFTree()); }
      public void exceptionOccured(FTreeReceiverEvent event) { failures.add(event.getException()); }
    });
    receiver.start();
    IFTreeSender sender = FTreeTransferFactory.getSingleton().createVanillaSender("127.0.0.1", port);
    try {
      IFTree tree = FTreeSamples.everyLeafType();
      sender.sendFTree(tree);
      sender.sendFTree(tree);
      // poll waits up to 5 seconds and returns null on timeout. String.valueOf turns that null
      // into "null", so a missing tree fails the comparison instead of throwing a
      // NullPointerException.
      assertEquals(tree.toString(), String.valueOf(received.poll(5, TimeUnit.SECONDS)));
      assertEquals(tree.toString(), String.valueOf(received.poll(5, TimeUnit.SECONDS)));
      // poll() without a timeout sees only failures already queued by the time both trees have
      // arrived.
      assertNull(failures.poll());
    } finally {
      sender.close();
      receiver.shutdown();
    }
  }
}
