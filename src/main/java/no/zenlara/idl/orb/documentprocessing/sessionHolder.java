package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*
* **  sessionHolder  **
*
* Java IDL standard. A holder object for the present session data type.
*
*/
public final class sessionHolder implements Streamable
{
  /** A no argument constructor for the sessionHolder. */
  public sessionHolder()
  {
  }

  /**
   * Wraps an initial reference for use as an IDL out or inout argument.
   */
  public sessionHolder (final session initial)
  {
    value = initial;
  }

  public void _read (final InputStream in)
  {
    // Replaces the held reference with one unmarshalled and narrowed by the helper.
    value = sessionHelper.read(in);
  }

  public TypeCode _type () 
  {
    return sessionHelper.type();
  }

  public void _write (final OutputStream out)
  {
    // Writes the held reference through the helper.
    sessionHelper.write (out,value);
  }

  /** The value field public to IDL data types. IDL passes arguments
      using the object wrapper instead of the primitive type. **/

  public session value = null;

}
