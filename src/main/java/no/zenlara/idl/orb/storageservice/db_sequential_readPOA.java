/*
 * Server-side dispatch base for db_sequential_read: a subclass implements first, next, last,
 * length and close, and the ORB passes each request to _invoke by operation name. _invoke maps the
 * name to an index through the static methods table and calls the matching method. It writes the
 * result into a normal reply, or turns internal_error or stop_iteration into an exception reply.
 * None of the five operations reads an argument from the request stream, and calls reach the
 * subclass in the order they arrive.
 */
package no.zenlara.idl.orb.storageservice;

public abstract class db_sequential_readPOA extends org.omg.PortableServer.Servant
	implements no.zenlara.idl.orb.storageservice.db_sequential_readOperations, org.omg.CORBA.portable.InvokeHandler
{
	// Type-specific CORBA::Object operations
        private static java.util.Hashtable methods = new java.util.Hashtable ();
        /**
         * Indices 0 to 4 must match the case labels in _invoke; adding an operation needs both an
         * entry here and a case below.
         */
        static
        {
            methods.put ("first", new java.lang.Integer (0));
            methods.put ("next", new java.lang.Integer (1));
            methods.put ("last", new java.lang.Integer (2));
            methods.put ("length", new java.lang.Integer (3));
            methods.put ("close", new java.lang.Integer (4));
        }
        private static String[] ids = {
            "IDL:interfaces/storageservice/db_sequential_read:1.1"};
  
        public org.omg.CORBA.portable.OutputStream _invoke (String method,
                                    org.omg.CORBA.portable.InputStream in,
                                    org.omg.CORBA.portable.ResponseHandler rh)
        {
            org.omg.CORBA.portable.OutputStream out = null; 
            java.lang.Integer __method = (java.lang.Integer)methods.get (method);
            // An unknown operation name is refused with BAD_OPERATION before any method runs.
            if (__method == null)
                throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

            switch (__method.intValue ())
            {
                case 0:
                {
                    try {
                        byte[] record = null;
                        record = this.first();
                        // The reply is created only after first returns, so if it throws, the
                        // catch blocks build an exception reply instead and no normal reply is
                        // left half-written.
                        out = rh.createReply();
                        // The record bytes are marshalled by a helper from another package, placed
                        // after the reply header.
                        cht.storageservicePackage.cheetahHelper.write(out, record);
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    } catch (no.zenlara.idl.orb.storageservice.stop_iteration ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.stop_iterationHelper.write(out, ex);
                    }
                }
                break;

                case 1:
                {
                    try {
                        byte[] record = null;
                        // Same pattern as first: a stop_iteration thrown by next reaches the
                        // client as a typed exception reply, not as a system exception.
                        record = this.next();
                        out = rh.createReply();
                        cht.storageservicePackage.cheetahHelper.write(out, record);
                    } catch (no.zenlara.idl.orb.storageservice.stop_iteration ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.stop_iterationHelper.write(out, ex);
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                case 2:
                {
                    try {
                        byte[] record = null;
                        record = this.last();
                        out = rh.createReply();
                        // last follows the same order as first: call, then create the reply, then
                        // write the record.
                        cht.storageservicePackage.cheetahHelper.write(out, record);
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    } catch (no.zenlara.idl.orb.storageservice.stop_iteration ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.stop_iterationHelper.write(out, ex);
                    }
                }
                break;

                case 3:
                {
                    // length declares no user exception, so there is no try block; a runtime
                    // exception from it propagates out of _invoke.
                    int __result = 0;
                    __result = this.length();
                    out = rh.createReply();
                    // The int is sent as a CORBA unsigned long of the same 32 bits, so a negative
                    // value such as -1 arrives as 4294967295 to a reader that treats it as
                    // unsigned.
                    out.write_ulong (__result);
                }
                break;

                case 4:
                {
                    // close returns nothing, so the reply carries no body.
                    this.close();
                    out = rh.createReply();
                }
                break;

                default:
                    // Only reached if the table holds an index without a case; indices 0 to 4 all
                    // have one.
                    throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
            }

            return out;
        } // _invoke

        public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId) 
        {
            // Returns a copy, so a caller cannot change the shared static array.
            return (String[])ids.clone ();
        } // _all_interfaces

        public db_sequential_read _this() 
        {
            // Gets the object reference for this servant from the current POA context and narrows
            // it to db_sequential_read.
            return db_sequential_readHelper.narrow(super._this_object());
        }
        
        public db_sequential_read _this(org.omg.CORBA.ORB orb) 
        {
            // Same as _this(), but with the ORB given, so a servant not yet activated can be
            // activated implicitly on that ORB.
            return db_sequential_readHelper.narrow(super._this_object(orb));
        }
        
}
