/*
 * Gathers packets from every packet receiver into a single PacketBuffer and hands them to this
 * manager's own listeners. packetReceiverConnected makes this manager a listener of each new
 * receiver, packetReceived enqueues each packet, and the buffer calls forwardPacket for each one.
 * start and stop only drive the buffer, while clear stops the receivers and drops the listeners.
 */
package no.zenlara.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import no.zenlara.util.FDebug;
import no.zenlara.util.QueueInterruptedException;

/**
 * Listens to every packet receiver its connection manager reports, queues their packets in one
 * buffer sized by receivebuffersize and receiverefillrate, and hands them from the buffer's
 * thread to its own listeners.
 */
class PacketReceiverManager implements IPacketReceiverManager, IPacketReceiverListener {

    private final List receivers = new ArrayList();
    private final List listeners = new ArrayList();
    private final PacketBuffer packetBuffer;

    PacketReceiverManager() {
        final INetProperties props = Net.getSingleton().getProperties();
        final int buffersize = props.getReceivebuffersize();
        // The second argument is receivebuffersize times receiverefillrate, divided by 100 in
        // integer arithmetic. For example, 1000 and 25 give 250, and any product under 100 gives
        // 0.
        this.packetBuffer = new PacketBuffer(buffersize, buffersize * props.getReceiverefillrate() / 100) {
            protected boolean processedPacket(IPacket packet) {
                forwardPacket(packet);
                // This always returns true; an exception from a listener escapes forwardPacket
                // instead of becoming false.
                return true;
            }

            public String toString() {
                return "PacketBuffer in " + PacketReceiverManager.this;
            }
        };
    }

    private void forwardPacket(IPacket packet) {
        // The listeners are copied under the lock and called outside it, so a listener may add or
        // remove listeners from packetReceived without disturbing the loop.
        Object[] ls;
        synchronized (this.listeners) {
            ls = this.listeners.toArray();
        }
        for (int i = 0; i < ls.length; i++) {
            ((IPacketReceiverListener) ls[i]).packetReceived(packet);
        }
    }

    public void start() {
        this.packetBuffer.start();
    }

    public void stop() {
        this.packetBuffer.stop();
    }

    public void addPacketReceiverListener(IPacketReceiverListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public void removePacketReceiverListener(IPacketReceiverListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Stops every packet receiver and forgets the listeners.
     */
    public void clear() throws IOException {
        // The receivers are copied and cleared under the lock and stopped outside it, so
        // packetReceiverDisconnected on other threads is not blocked; removing from the emptied
        // list does nothing.
        Object[] rs;
        synchronized (this.receivers) {
            rs = this.receivers.toArray();
            this.receivers.clear();
        }
        for (int i = 0; i < rs.length; i++) {
            ((IPacketReceiver) rs[i]).stop();
        }
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    public int fill() {
        return this.packetBuffer.size();
    }

    public void packetReceiverConnected(IPacketReceiver packetReceiver) {
        // This manager is attached before the receiver is listed, so a packet may arrive before
        // the receiver appears in the list.
        packetReceiver.addPacketReceiverListener(this);
        synchronized (this.receivers) {
            this.receivers.add(packetReceiver);
        }
    }

    public void packetReceiverDisconnected(IPacketReceiver packetReceiver) {
        synchronized (this.receivers) {
            this.receivers.remove(packetReceiver);
        }
    }

    public void packetReceived(IPacket packet) {
        try {
            this.packetBuffer.enqueuePacket(packet);
        } catch (QueueInterruptedException e) {
            // An interrupted enqueue loses the packet; the failure is only logged.
            FDebug.println(this + " dropped " + packet + ", got " + e);
        }
    }

    public String toString() {
        return "PacketReceiverManager[" + this.receivers.size() + " receivers]";
    }
}
