package no.zenlara.ftree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FTreeTransferTest {

  @Test
  public void senderDeliversTreesToReceiver() throws Exception {
    int port;
    try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      port = free.getLocalPort();
    }
    final BlockingQueue received = new LinkedBlockingQueue();
    final BlockingQueue failures = new LinkedBlockingQueue();
    IFTreeReceiver receiver = FTreeTransferFactory.getSingleton().createVanillaReceiver(port);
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
      assertEquals(tree.toString(), String.valueOf(received.poll(5, TimeUnit.SECONDS)));
      assertEquals(tree.toString(), String.valueOf(received.poll(5, TimeUnit.SECONDS)));
      assertNull(failures.poll());
    } finally {
      sender.close();
      receiver.shutdown();
    }
  }
}
