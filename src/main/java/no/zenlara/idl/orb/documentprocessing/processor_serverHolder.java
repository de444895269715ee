package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*
* **  processor_serverHolder  **
*
* Java IDL standard. A holder object for the present processor_server data type.
*
*/
public final class processor_serverHolder implements Streamable
{
  /** A no argument constructor for the processor_serverHolder. */
  public processor_serverHolder()
  {
  }

  /**
   * Wraps an initial reference so it can be passed where IDL needs an out or inout argument.
   */
  public processor_serverHolder (final processor_server initial)
  {
    value = initial;
  }

  public void _read (final InputStream in)
  {
    // Replaces the held reference with one unmarshalled and narrowed by the helper.
    value = processor_serverHelper.read(in);
  }

  public TypeCode _type () 
  {
    return processor_serverHelper.type();
  }

  public void _write (final OutputStream out)
  {
    // Writes the held reference through the helper.
    processor_serverHelper.write (out,value);
  }

  /** The value field public to IDL data types. IDL passes arguments
      using the object wrapper instead of the primitive type. **/

  public processor_server value = null;

}
