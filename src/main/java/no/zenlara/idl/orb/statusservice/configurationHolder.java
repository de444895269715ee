/*
 * Mutable container that carries a configuration reference as an out or inout argument and
 * marshals it through the helper.
 */
package no.zenlara.idl.orb.statusservice;

final public class configurationHolder
    implements org.omg.CORBA.portable.Streamable
{
    public no.zenlara.idl.orb.statusservice.configuration value;
    public configurationHolder ()
    {
    }
    public configurationHolder (no.zenlara.idl.orb.statusservice.configuration initial)
    {
        value = initial;
    }
    /**
     * Replaces value with the reference decoded and narrowed by the helper.
     */
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = no.zenlara.idl.orb.statusservice.configurationHelper.read (i);
    }
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        no.zenlara.idl.orb.statusservice.configurationHelper.write (o, value);
    }
    public org.omg.CORBA.TypeCode _type ()
    {
        return no.zenlara.idl.orb.statusservice.configurationHelper.type ();
    }
}
