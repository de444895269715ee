package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*
* **  procserver_handlerHolder  **
*
* Java IDL standard. A holder object for the present procserver_handler data type.
*
*/
public final class procserver_handlerHolder implements Streamable
{
  /** A no argument constructor for the procserver_handlerHolder. */
  public procserver_handlerHolder()
  {
  }

  /**
   * Wraps an initial reference for use as an IDL out or inout argument.
   */
  public procserver_handlerHolder (final procserver_handler initial)
  {
    value = initial;
  }

  public void _read (final InputStream in)
  {
    // Replaces the held reference with one unmarshalled and narrowed by the helper.
    value = procserver_handlerHelper.read(in);
  }

  public TypeCode _type () 
  {
    return procserver_handlerHelper.type();
  }

  public void _write (final OutputStream out)
  {
    // Writes the held reference through the helper.
    procserver_handlerHelper.write (out,value);
  }

  /** The value field public to IDL data types. IDL passes arguments
      using the object wrapper instead of the primitive type. **/

  public procserver_handler value = null;

}
