/*
 * Server-side dispatch base for db_write: a subclass implements set, set_list, remove,
 * remove_list, remove_all and flush, and the ORB passes each request to _invoke by operation name.
 * _invoke maps the name to an index through the static methods table and reads the argument, if
 * any, from the request stream. It then calls the subclass method and builds an empty normal
 * reply. When the method throws internal_error, or key_too_long from set and set_list, it builds
 * an exception reply instead. _all_interfaces and the _this overloads expose the servant as a
 * typed db_write reference.
 */
package no.zenlara.idl.orb.storageservice;

public abstract class db_writePOA extends org.omg.PortableServer.Servant
	implements no.zenlara.idl.orb.storageservice.db_writeOperations, org.omg.CORBA.portable.InvokeHandler
{
	// Type-specific CORBA::Object operations
        private static java.util.Hashtable methods = new java.util.Hashtable ();
        /**
         * Indices 0 to 5 must match the case labels in _invoke; renumbering one side without the
         * other would route requests to the wrong method.
         */
        static
        {
            methods.put ("set", new java.lang.Integer (0));
            methods.put ("set_list", new java.lang.Integer (1));
            methods.put ("remove", new java.lang.Integer (2));
            methods.put ("remove_list", new java.lang.Integer (3));
            methods.put ("remove_all", new java.lang.Integer (4));
            methods.put ("flush", new java.lang.Integer (5));
        }
        private static String[] ids = {
            "IDL:interfaces/storageservice/db_write:1.1"};
  
        public org.omg.CORBA.portable.OutputStream _invoke (String method,
                                    org.omg.CORBA.portable.InputStream in,
                                    org.omg.CORBA.portable.ResponseHandler rh)
        {
            org.omg.CORBA.portable.OutputStream out = null; 
            java.lang.Integer __method = (java.lang.Integer)methods.get (method);
            // An unknown operation name is refused with BAD_OPERATION before any argument is read.
            if (__method == null)
                throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

            switch (__method.intValue ())
            {
                case 0:
                {
                    try {
                        // The record is unmarshalled by a helper from another package before set
                        // runs, so a malformed request fails without touching stored data.
                        byte[] record = cht.storageservicePackage.db_recordsetHelper.read (in);
                        this.set(record);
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
                        // The record list is read the same way, then handed whole to set_list;
                        // whatever key_too_long means for records already stored is up to the
                        // subclass.
                        byte[] record_list = cht.storageservicePackage.db_recordsetlistHelper.read (in);
                        this.set_list(record_list);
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
                        // The key arrives as a plain CORBA string, not as bytes like the other
                        // arguments.
                        String key = in.read_string ();
                        this.remove(key);
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                case 3:
                {
                    try {
                        // The key list is read as bytes by another helper; remove_list can raise
                        // only internal_error, so it has no key_too_long branch.
                        byte[] key_list = cht.storageservicePackage.db_keylistHelper.read (in);
                        this.remove_list(key_list);
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                case 4:
                {
                    try {
                        // remove_all and flush read nothing from in; only internal_error is turned
                        // into an exception reply.
                        this.remove_all();
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                case 5:
                {
                    try {
                        this.flush();
                        out = rh.createReply();
                    } catch (no.zenlara.idl.orb.storageservice.internal_error ex) {
                        out = rh.createExceptionReply ();
                        no.zenlara.idl.orb.storageservice.internal_errorHelper.write(out, ex);
                    }
                }
                break;

                default:
                    // Only reached if the table holds an index without a case; indices 0 to 5 all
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

        public db_write _this() 
        {
            // Gets the object reference for this servant from the current POA context and narrows
            // it to db_write.
            return db_writeHelper.narrow(super._this_object());
        }
        
        public db_write _this(org.omg.CORBA.ORB orb) 
        {
            // Same as _this(), but with the ORB given, so a servant not yet activated can be
            // activated implicitly on that ORB.
            return db_writeHelper.narrow(super._this_object(orb));
        }
        
}
