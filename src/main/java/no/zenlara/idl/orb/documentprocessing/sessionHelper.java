/*
 * Provides the marshalling and narrowing routines for session references. Typed references come
 * from read, which decodes a reference into the session stub class and hands it to narrow, and
 * from extract, which reads an Any's stream the same way. write and insert send a reference out.
 * type caches one interface TypeCode built from the repository id in _id.
 */
package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
*
* **  sessionHelper  **
*
* Java IDL standard. Provides helper functions for the session object type.
*
*/
public abstract class sessionHelper {
    private static String  _id = "IDL:interfaces/documentprocessing/session:1.1";
    private static TypeCode __typeCode = null;

    public static void insert (Any a, session that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static session extract (Any a) {
        return read (a.create_input_stream ());
    }

    /**
     * Only the first call builds the TypeCode, and the lock keeps two first callers from each
     * creating one.
     */
    public static synchronized TypeCode type () {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id (), "session");
        }
        return __typeCode;
    }

    public static String id () {
        return _id;
    }

    public static session read (org.omg.CORBA.portable.InputStream istream) {
        // The stub class is resolved by name once and kept in sessionStubClass for later reads.
        return narrow(istream.read_Object(sessionStubClass == null ? sessionStubClass = loadClass("no.zenlara.idl.orb.documentprocessing._sessionStub") : sessionStubClass));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, session value) {
        ostream.write_Object(value);
    }

    /**
     * There are four outcomes: null for null, the object itself if it already implements session,
     * BAD_PARAM if _is_a rejects the session id, and otherwise a new _sessionStub on the same
     * delegate.
     */
    public static session narrow (org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof session) {
            return (session)obj;
        } else if (!obj._is_a (id ())) {
            throw new org.omg.CORBA.BAD_PARAM ();
        } else {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _sessionStub stub = new _sessionStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    static Class sessionStubClass = null;
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
