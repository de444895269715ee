import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import no.zenlara.ftree.FTree;
import no.zenlara.ftree.FTreeInputStream;
import no.zenlara.net.FTreePacket;
import no.zenlara.net.IPacket;
import no.zenlara.net.IPacketListener;
import no.zenlara.net.ITransport;
import no.zenlara.net.Net;
import no.zenlara.net.ObjectPacket;
import no.zenlara.net.Packet;

/**
 * A node of the net transport (README, section net). Run it with the JDK's source launcher:
 *   java -cp $CP examples/Node.java listen DEST       prints what arrives on DEST; answers "?x" with "!x"
 *   java -cp $CP examples/Node.java send DEST TEXT    sends TEXT to DEST as an FTree, an object and
 *                                                    plain bytes, then, with replyrequest, asks "?TEXT"
 *   java -cp $CP examples/Node.java                   only runs (e.g. with -Dfast.net.runproxy=true)
 */
public class Node {
    public static void main(String[] args) throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { e.printStackTrace(); System.exit(1); });
        Net.getSingleton().start();
        ITransport transport = Net.getSingleton().getTransport();
        if (args.length > 0 && args[0].equals("listen")) {
            transport.addPacketListener(new IPacketListener() {
                public String getDestination() {
                    return args[1];
                }

                public void packetReceived(IPacket packet) {
                    Object content = decode(packet);
                    System.out.println("received " + content);
                    try {
                        String reply = "REPLY@" + packet.getNetID();
                        if (content.toString().startsWith("?") && Net.getSingleton().waitForDestination(reply, 5000)) {
                            Packet answer = new Packet(1, reply);
                            answer.getOutputStream().write(("!" + content.toString().substring(1)).getBytes());
                            transport.send(answer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            System.out.println("listening on " + args[1]);
        } else if (args.length > 0 && args[0].equals("send")) {
            Net.getSingleton().waitForDestination(args[1], 10000);
            FTree tree = new FTree("greeting");
            tree.append("text", args[2]);
            transport.send(new FTreePacket(args[1], tree));
            transport.send(new ObjectPacket(args[1], args[2]));
            Packet packet = new Packet(1, args[1]);
            packet.getOutputStream().write(args[2].getBytes());
            transport.send(packet);
            if (Net.getSingleton().getProperties().isReplyrequest()) {
                Packet request = new Packet(1, args[1]);
                request.getOutputStream().write(("?" + args[2]).getBytes());
                System.out.println("reply " + decode(transport.reply(10000, request)));
            }
            Thread.sleep(500);
            System.exit(0);
        }
    }

    /** An object, else an FTree, else the bytes as text. */
    static Object decode(IPacket packet) {
        try {
            ObjectInputStream in = new ObjectInputStream(packet.getInputStream());
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;!*"));
            return in.readObject();
        } catch (Exception notAnObject) {
        }
        try {
            return new FTreeInputStream(packet.getInputStream()).readFTree();
        } catch (Exception notAnFTree) {
        }
        return new String(packet.getBytes());
    }
}
