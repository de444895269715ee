/*
 * Static marshalling support for configuration references: it writes and reads them on CDR
 * streams, stores them in and takes them out of Any values, supplies a cached interface TypeCode,
 * and narrows generic object references. read narrows the reference it gets from the stream, and
 * insert uses write and type together.
 */
package no.zenlara.idl.orb.statusservice;

abstract public class configurationHelper
{
    private static String  _id = "IDL:interfaces/statusservice/configuration:1.1";

    public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.statusservice.configuration that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        // The type is set first, and then the value is written and read back, so the Any ends up
        // holding its marshalled form.
        a.read_value (out.create_input_stream (), type ());
    }

    public static no.zenlara.idl.orb.statusservice.configuration extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            // Built once on the no-argument singleton ORB and cached; synchronization keeps
            // concurrent first calls from creating it twice.
            __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.statusservice.configurationHelper.id (), "configuration");
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static no.zenlara.idl.orb.statusservice.configuration read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object (_configurationStub.class));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.statusservice.configuration value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static configuration narrow (org.omg.CORBA.Object obj)
    {
        // A local implementation is cast directly; otherwise the reference's _is_a answer decides
        // between BAD_PARAM and wrapping its delegate in a new stub.
        if (obj == null)
            return null;
        else if (obj instanceof no.zenlara.idl.orb.statusservice.configuration)
            return (no.zenlara.idl.orb.statusservice.configuration)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            no.zenlara.idl.orb.statusservice._configurationStub stub = new no.zenlara.idl.orb.statusservice._configurationStub ();
            stub._set_delegate(delegate);
            return (no.zenlara.idl.orb.statusservice.configuration)stub;
        }
    }

}
