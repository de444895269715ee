/*
 * Marshals procserver_handler object references and converts untyped CORBA references into typed
 * ones. Streams go through read and write, and Any values go through insert and extract, which
 * reuse read and write. Every path that yields a typed reference ends in narrow, which checks
 * against the repository id held in _id. The TypeCode is built once by type and then shared.
 */
package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
*
* **  procserver_handlerHelper  **
*
* Java IDL standard. Provides helper functions for the procserver_handler data interface.
*
*/
public abstract class procserver_handlerHelper {
    private static String  _id = "IDL:interfaces/documentprocessing/procserver_handler:1.1";
    private static TypeCode __typeCode = null;

    public static void insert (Any a, procserver_handler that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        // The Any is given the interface TypeCode first. The reference is then encoded into a
        // scratch stream and read back as the Any's value.
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static procserver_handler extract (Any a) {
        return read (a.create_input_stream ());
    }

    public static synchronized TypeCode type () {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id (), "procserver_handler");
        }
        return __typeCode;
    }

    public static String id () {
        return _id;
    }

    public static procserver_handler read (org.omg.CORBA.portable.InputStream istream) {
        // The stub class is loaded by name on first use and cached in procserverHandlerStubClass.
        // If the class cannot be found, loadClass reports it as a NoClassDefFoundError.
        return narrow(istream.read_Object(procserverHandlerStubClass == null ? procserverHandlerStubClass = loadClass("no.zenlara.idl.orb.documentprocessing._procserver_handlerStub") : procserverHandlerStubClass));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, procserver_handler value) {
        ostream.write_Object(value);
    }

    public static procserver_handler narrow (org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof procserver_handler) {
            return (procserver_handler)obj;
        } else if (!obj._is_a (id ())) {
            throw new org.omg.CORBA.BAD_PARAM ();
        } else {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _procserver_handlerStub stub = new _procserver_handlerStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    static Class procserverHandlerStubClass = null;
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
