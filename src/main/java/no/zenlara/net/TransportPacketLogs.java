/*
 * Logs packets into four loggers of one given class, created through PacketLoggerFactory, for
 * incoming, outgoing, not sent and not received packets. Each in, out, notSent or notRec call logs
 * to its matching logger, ignores any failure, and always passes the call on to the superclass in
 * a finally block, so forwarding continues even when logging breaks. started and stopped are
 * broadcast to all four loggers.
 */
package no.zenlara.net;

import no.zenlara.util.FDebug;

/**
   TransportPacketLogs logs packets in separate files for in, out, not sent and not received, all sharing the same time-stamp.
*/
class TransportPacketLogs extends ForwardingTransportPacketLogs {
    private final IPacketLogger in,out,notSent,notRec;

    public String toString () {return "TransportPacketLogs["+in+", "+out+", "+notSent+", "+notRec+"]";}

    public void started () {
	in.started();out.started();notSent.started();notRec.started();
    }

    public void stopped () {
	in.stopped();out.stopped();notSent.stopped();notRec.stopped();
    }

    public TransportPacketLogs (Class packetlogClass) throws Exception {
	// One timestamp names all four files, so n=1000 gives packetlog-out-1000, packetlog-in-1000,
	// packetlog-notsent-1000 and packetlog-notrec-1000.
	long n=System.currentTimeMillis();
	out=PacketLoggerFactory.create(packetlogClass,"packetlog-out-"+n);
	in=PacketLoggerFactory.create(packetlogClass,"packetlog-in-"+n);
	notSent=PacketLoggerFactory.create(packetlogClass,"packetlog-notsent-"+n);
	notRec=PacketLoggerFactory.create(packetlogClass,"packetlog-notrec-"+n);
	FDebug.println(this+" created packetlog files timestamped with "+n);
    }

    /**
     * Any Throwable from logging is swallowed; the finally block still forwards the packet to the
     * superclass.
     */
    public void in (IPacket packet) {
	try {in.log(packet);} catch (Throwable ioe) {
	} finally {super.in(packet);}
    }

    public void in (String message,IPacket packet) {
	try {in.log(message,packet);} catch (Throwable ioe) {
	} finally {super.in(message,packet);}
    }

    public void out (IPacket packet) {
	try {out.log(packet);} catch (Throwable ioe) {
	} finally {super.out(packet);}
    }

    public void out (String message,IPacket packet) {
	try {out.log(message,packet);} catch (Throwable ioe) {
	} finally {super.out(message,packet);}
    }

    public void notSent (String message,IPacket packet) {
	try {notSent.log(message,packet);} catch (Throwable ioe) {
	} finally {super.notSent(message,packet);}
    }

    public void notSent (String message,IPacket packet,Exception e) {
	try {notSent.log(message,packet,e);} catch (Throwable ioe) {
	} finally {super.notSent(message,packet,e);}
    }

    public void notRec (String message,IPacket packet) {
	try {notRec.log(message,packet);} catch (Throwable ioe) {
	} finally {super.notRec(message,packet);}
    }

    public void notRec (String message,IPacket packet,Exception e) {
	try {notRec.log(message,packet,e);} catch (Throwable ioe) {
	} finally {super.notRec(message,packet,e);}
    }
}
