/*
 * Converts processor_server object references to and from CORBA streams and Any values, and turns
 * untyped references into typed ones. read decodes a reference as a stub and passes it through
 * narrow, insert and extract reuse write and read, and type builds the TypeCode once and reuses
 * it. The repository id in _id is what narrow checks remote objects against, so it must match the
 * id the server advertises.
 */
package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
*
* **  processor_serverHelper  **
*
* Java IDL standard. Provides helper functions for the processor_server type.
*
*/
public abstract class processor_serverHelper {
    private static String  _id = "IDL:interfaces/documentprocessing/processor_server:1.1";
    private static TypeCode __typeCode = null;

    public static void insert (Any a, processor_server that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static processor_server extract (Any a) {
        return read (a.create_input_stream ());
    }

    /**
     * The TypeCode is built on the first call and cached in __typeCode, and the method is
     * synchronized so that concurrent first callers share one instance. ORB.init() with no
     * arguments supplies the singleton ORB, which serves here only as a TypeCode factory.
     */
    public static synchronized TypeCode type () {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id (), "processor_server");
        }
        return __typeCode;
    }

    public static String id () {
        return _id;
    }

    public static processor_server read (org.omg.CORBA.portable.InputStream istream) {
        // The stub class is looked up by name only once and then kept in processorServerStubClass.
        // read_Object builds a reference of that class, and narrow then types it.
        return narrow(istream.read_Object(processorServerStubClass == null ? processorServerStubClass = loadClass("no.zenlara.idl.orb.documentprocessing._processor_serverStub") : processorServerStubClass));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, processor_server value) {
        ostream.write_Object(value);
    }

    /**
     * A null reference gives null and a local typed object is returned as is. Anything else is
     * checked with _is_a, which may ask the remote side. A match is rewrapped in a fresh stub that
     * shares the original delegate, so its calls reach the same target, while a mismatch throws
     * BAD_PARAM.
     */
    public static processor_server narrow (org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof processor_server) {
            return (processor_server)obj;
        } else if (!obj._is_a (id ())) {
            throw new org.omg.CORBA.BAD_PARAM ();
        } else {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _processor_serverStub stub = new _processor_serverStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    static Class processorServerStubClass = null;
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
