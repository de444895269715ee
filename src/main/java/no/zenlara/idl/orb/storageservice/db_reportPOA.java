/*
 * Server-side dispatch base for db_report: a subclass implements report, report_list and flush,
 * and the ORB passes each incoming request to _invoke by operation name. _invoke turns the name
 * into an index through the static methods table and reads any argument from the request stream.
 * It then calls the subclass method and builds a normal reply, or an exception reply carrying
 * internal_error or key_too_long when the method throws one. _all_interfaces and the _this
 * overloads expose the servant as a typed db_report reference.
 */
package no.zenlara.idl.orb.storageservice;

public abstract class db_reportPOA extends org.omg.PortableServer.Servant
	implements no.zenlara.idl.orb.storageservice.db_reportOperations, org.omg.CORBA.portable.InvokeHandler
{
	// Type-specific CORBA::Object operations
        private static java.util.Hashtable methods = new java.util.Hashtable();
        /**
         * Runs once at class load; the indices 0 to 2 must match the case labels in _invoke, so
         * adding or renumbering an operation means changing both places.
         */
        static
        {
            methods.put ("report", new java.lang.Integer (0));
            methods.put ("report_list", new java.lang.Integer (1));
            methods.put ("flush", new java.lang.Integer (2));
        }
        /**
         * Single repository id returned by _all_interfaces for every object id this servant
         * handles.
         */
        private static String[] ids = {
            "IDL:interfaces/storageservice/db_report:1.1"};
  
        public org.omg.CORBA.portable.OutputStream _invoke (String method,
                                    org.omg.CORBA.portable.InputStream in,
                                    org.omg.CORBA.portable.ResponseHandler rh)
        {
            org.omg.CORBA.portable.OutputStream out = null; 
            // An unknown operation name yields null here and is refused with BAD_OPERATION before
            // any argument is read, for example a request for "set" on this servant.
            java.lang.Integer __method = (java.lang.Integer)methods.get (method);
            if (__method == null)
                throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

            switch (__method.intValue ())
            {
                case 0:
                {
                    try {
                        // The argument is unmarshalled before the call, so a malformed request
                        // fails before report runs; only the two declared user exceptions become
                        // exception replies, and anything else propagates out of _invoke.
                        byte[] record = cht.storageservicePackage.db_recordsetHelper.read (in);
                        this.report(record);
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    } catch (no.zenlara.idl.orb.storageservice.key_too_long ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.key_too_longHelper.write(out, ex);
                    }
                }
                break;

                case 1:
                {
                    try {
                        byte[] records = cht.storageservicePackage.db_recordsetlistHelper.read (in);
                        this.report_list(records);
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.key_too_long ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.key_too_longHelper.write(out, ex);
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                case 2:
                {
                    try {
                        // flush takes no argument, so nothing is read from in.
                        this.flush();
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                default:
                    // Only reached if the table holds an index without a case; each of the indices
                    // 0 to 2 stored above has one.
                    throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
            }

            return out;
        } // _invoke

        public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId) 
        {
            // Returns a copy, so a caller cannot change the shared static array.
            return (String[])ids.clone ();
        } // _all_interfaces

        public db_report _this() 
        {
            // Gets the object reference for this servant from the current POA context and narrows
            // it to db_report.
            return db_reportHelper.narrow(super._this_object());
        }
        
        public db_report _this(org.omg.CORBA.ORB orb) 
        {
            // Same as _this(), but with the ORB given, so a servant not yet activated can be
            // activated implicitly on that ORB.
            return db_reportHelper.narrow(super._this_object(orb));
        }
        
}
