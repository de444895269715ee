package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*
* **  currently_known_batch_idHolder  **
*
* Java IDL standard. A holder object for the present batch_id data type.
*
*/
public final class currently_known_batch_idHolder implements Streamable
{
  /** A no argument constructor for the currently_known_batch_idHolder. */
  public currently_known_batch_idHolder()
  {
  }

  /**
   * Wraps an initial value so it can be passed where IDL needs an out or inout argument.
   */
  public currently_known_batch_idHolder (final currently_known_batch_id initial)
  {
    value = initial;
  }

  public void _read (final InputStream in)
  {
    // Replaces the held value with one unmarshalled by the helper.
    value = currently_known_batch_idHelper.read(in);
  }

  public TypeCode _type () 
  {
    return currently_known_batch_idHelper.type();
  }

  public void _write (final OutputStream out)
  {
    // Marshals the held value through the helper, as the reference type's own wire form.
    currently_known_batch_idHelper.write (out,value);
  }

  /** The value field public to IDL data types. IDL passes arguments
      using the object wrapper instead of the primitive type. **/

  public currently_known_batch_id value = null;
  
}
