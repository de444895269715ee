package no.zenlara.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

/**
 * A unit of transfer with a header (serial ID, type, destination) and a body reached through
 * getBytes or the streams.
 */
public interface IPacket {
   /**
    * The net ID and serial number are also available together through getSerialID(), as ISerialID
    * carries both.
    */
   public INetID getNetID();

   public ISerialID getSerialID();

   public long getSerialNo();

   /**
    * The type is the int given to IPacketFactory.createPacket.
    */
   public int getType();

   /**
    * With a fixed-size factory call this is the byte count the packet was created to hold.
    */
   public int getSize();

   /**
    * Initially the destination ID given at creation; setDestination replaces it.
    */
   public String getDestination();

   /** Sets the destination of this package
    *
    * @param destination The new destination
    */
   public void setDestination(String destination);

   /** Read the package from the given InputStream
    *
    * @param in The stream to read from
    * @throws IOException when the stream's <code>read</code> method does
    */
   public void readFrom(InputStream in) throws IOException;

   /** Persist the package to the given OutputStream
    *
    * @param out The stream to write to
    * @throws IOException when the stream's <code>write</code> method does
    */
   public void writeTo(OutputStream out) throws IOException;

   /** Get an OutputStream to write package data to. It may be best to
    * utilize a buffer. Note that it is the responsibility of the calling
    * process to call close() when done writing.
    *
    * @return an OutputStream that may be written to
    */
   public OutputStream getOutputStream();

   /** Get an InputStream to read data from the package with.
    * Note that it is the responsibility of the calling process to call
    * close() when done reading.
    *
    * @return an InputStream that may be used to read the message body
    */
   public InputStream getInputStream();

   /** Returns the byte array representation of this message.
    * @return the bytes that are this message
    */
   public byte[] getBytes();

   /** Returns the number of times this packet was sent.
    *
    * @return The number of times send has been called, counted downwards.
    */
   public int sendCount();

   /** Sent on to all the lists connected to this packet, either the
    * primary connections linked in by {@link Net#send(IPacket)} or
    * {@link Net#send(IPacket, String)} or subconnections linked in
    * by another send invocation.
    *
    * @return The number of puts on different send lists.
    */
   public int sent();

   /** Sent on to the list associated with the specific socket, this count
    * include sends to the specific list associated with the socket and all
    * sends to the list for all packet sockets when the socket is closed.
    *
    * @return The number of puts on the same send list as this socket.
    */
   public int sent(Socket s);

   /** Returns the send lists that holds this packet.
    *
    * @return The send lists attached.
    */
   public List sends();
}
