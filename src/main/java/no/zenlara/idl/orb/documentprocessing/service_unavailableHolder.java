package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*
* **  service_unavailableHolder  **
*
* Java IDL standard. A holder object for the present service_unavailable data type.
*
*/
public final class service_unavailableHolder implements Streamable
{
  /** A no argument constructor for the service_unavailableHolder. */
  public service_unavailableHolder()
  {
  }

  /**
   * Wraps an initial exception for use as an IDL out or inout argument.
   */
  public service_unavailableHolder (final service_unavailable initial)
  {
    value = initial;
  }

  public void _read (final InputStream in)
  {
    // Replaces the held exception with one unmarshalled by the helper.
    value = service_unavailableHelper.read(in);
  }

  public TypeCode _type () 
  {
    return service_unavailableHelper.type();
  }

  public void _write (final OutputStream out)
  {
    // Writes the held exception through the helper.
    service_unavailableHelper.write (out,value);
  }

  /** The value field public to IDL data types. IDL passes arguments
      using the object wrapper instead of the primitive type. **/

  public service_unavailable value = null;

}
