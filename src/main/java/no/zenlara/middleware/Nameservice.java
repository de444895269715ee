package no.zenlara.middleware;

import java.util.Hashtable;

import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The cosnaming service interface to a middleware.
 * The service provides a easy interface and hides the
 * concept of cosnaming service from the client.
 *
 */
public class Nameservice implements INameservice {
    /**
     * This environment is filled once by the constructor and used for every InitialContext created
     * here.
     */
    private final Hashtable env = new Hashtable();

    public static final String NAMESERVICE_FACTORY_PROPERTY = "no.zenlara.nameservice.factory";
    public static final String NAMESERVICE_FACTORY_DEFAULT = "org.glassfish.jndi.cosnaming.CNCtxFactory";
    public static final String NAMESERVICE_PORT_PROPERTY = "no.zenlara.nameservice.port";
    public static final String NAMESERVICE_PORT_DEFAULT = "16099";
    public static final String NAMESERVICE_HOST_PROPERTY = "no.zenlara.nameservice.host";
    public static final String NAMESERVICE_HOST_DEFAULT = "localhost";

    public Nameservice() {
        // Reads Middleware.getORB(), so the ORB must already be initialized; Middleware.initialize
        // keeps that order.
        env.put("java.naming.corba.orb", Middleware.getORB());
        // The factory and port come from system properties, not from the Properties passed to
        // Middleware.initialize.
        String fac = System.getProperty(NAMESERVICE_FACTORY_PROPERTY);
        env.put("java.naming.factory.initial", (fac == null) ?
                NAMESERVICE_FACTORY_DEFAULT : fac);
        String port = System.getProperty(NAMESERVICE_PORT_PROPERTY);
        if(port != null) {
            env.put("org.omg.CORBA.ORBInitialPort", port);
        }
    }

    public String toString() {
        return "NameService[" + env + "]";
    }

    /**
     * Binds a new servant to the nameservice. 
     * If servant is is bound an AlreadyBoundException is thrown.
     * @throws BindException if this operation is invalid for any reason.
     * @throws AlreadyBoundException
     */
    public void bind(AbstractServantHandle servant) throws BindException, AlreadyBoundException {
        ServantName name = servant.getServantName();
        // In a CosNaming string name a dot separates id and kind, so dots in the version become
        // commas. For example, type "Foo" with version "1.2" gives "Foo.1,2".
        String version = name.getVersion().replace('.', ',');
        String compName = name.getType() + "." + version;
        // A binding whose object no longer answers counts as stale and is replaced; only a live
        // binding raises AlreadyBoundException.
        if(isBound(servant)) {
            if(isAvailable(servant)) {
                throw new AlreadyBoundException(servant + " already bound");
            } else {
                unbind(name);
            }
        }
        try {
            // Looks up the context for each path segment of the servant name, creating any that
            // are missing.
            javax.naming.Context c = createContexts(name.getName());
            // The reference comes from the POA, so the servant must already be active.
            c.bind(compName, getObject(servant));
        } catch (javax.naming.NamingException ex) {
            throw new BindException("Failed to bind servant " + compName + ": " + ex, ex);
        } catch (ServantNotActiveException ex) {
            throw new BindException("Failed to bind servant " + compName + " not active: " + ex, ex);
        } catch (SystemException ex) {
            throw new BindException("Failed to bind servant " + compName + ": " + ex, ex);
        }
    }

    /**
     * Unbinds a new servant from the nameservice.
     * A nameserver error might occure in the case of a error
     * status of servant binded.
     * @throws BindException if this operation is invalid for any reason.
     */
    public void unbind(AbstractServantHandle servant) throws BindException {
        unbind(servant.getServantName());
    }

    /**
     * Unbinds a servant from the nameservice.
     * A nameserver error might occure in the case of a error
     * status of servant binded.
     * @throws BindException if this operation is invalid for any reason.
     */
    public void unbind(ServantName name) throws BindException {
        String compName = createName(name);
        javax.naming.Context c = null;
        try {
            c = new javax.naming.InitialContext(env);
            c.unbind(compName);
        } catch (javax.naming.NamingException ex) {
            throw new BindException("Failed to unbind servant " + compName + ": " + ex, ex);
        } finally {
            closeContext(c);
        }
    }

    /**
     * Rebinds a new servant to the nameservice. 
     * @throws BindException if this operation is invalid for any reason.
     * Beware! this method does not check if servant is already bound.
     */
    public void rebind(AbstractServantHandle servant) throws BindException {
        ServantName name = servant.getServantName();
        String version = name.getVersion().replace('.', ',');
        String compName = name.getType() + "." + version;
        try {
            javax.naming.Context c = createContexts(name.getName());
            c.rebind(compName, getObject(servant));
        } catch (javax.naming.NamingException ex) {
            throw new BindException("Failed to rebind servant " + compName + ": " + ex, ex);
        } catch (MiddlewareException ex) {
            throw new BindException("Failed to rebind servant " + compName + ": " + ex, ex);
        }
    }

    /**
     * Returns the corba object for the resolved servant.
     * @param A servant handle.
     * @return an object which implements org.omg.CORBA.Object interface.
     * @throws SystemException On fatal failure.
     * @throws ServantNotActiveException
     */
    public org.omg.CORBA.Object getObject(AbstractServantHandle servant)
        throws ServantNotActiveException, SystemException {
        try {
            org.omg.CORBA.Object rootPoa = Middleware.getORB().resolve_initial_references("RootPOA");
            POA poa = POAHelper.narrow(rootPoa);
            // servant_to_reference throws ServantNotActive if the servant was not activated in the
            // root POA.
            return poa.servant_to_reference(servant.getPOAServant());
        } catch (org.omg.PortableServer.POAPackage.ServantNotActive ex) {
            throw new ServantNotActiveException("The servant " + createName(servant.getServantName()) +
                 " is not active", ex);
        } catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
            throw new SystemException("Failed to get " + servant + ": " + ex, ex);
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
            throw new SystemException("Failed to get " + servant + ": " + ex, ex);
        }
    }

    /**
     * Verifys if a servant is bound.
     * @param a servant handle.
     * @return true if the servant is bound to the nameservice.
     */
    public boolean isBound(IServantHandle servant) {
        try {
            // Any resolve failure, including a name service error, counts as not bound.
            return resolve(servant.getServantName()) != null;
        } catch (ResolveException e) {
            return false;
        }
    }

    /**
     * Verifys if a servant is available.
     * @param a servant handle.
     * @return true if the servant is resolvable from nameservice.
     */
    public boolean isAvailable(IServantHandle servant) {
        try {
            org.omg.CORBA.Object obj = resolve(servant.getServantName());
            // _non_existent() contacts the object's server; a COMM_FAILURE from it also counts as
            // not available.
            if(obj == null || obj._non_existent()) {
                return false;
            }
            return true;
        } catch (ResolveException e) {
            return false;
        } catch (org.omg.CORBA.COMM_FAILURE cf) {
            return false;
        }
    }

    /**
     * Resolves the nameservice for a object gitven by its
     * name.
     *
     * @param The servant name.
     *
     * @throws ResolveException on any resolving errors.
     */
    public org.omg.CORBA.Object resolve(ServantName name) throws ResolveException {
        javax.naming.InitialContext ic = null;
        try {
            ic = new javax.naming.InitialContext(env);
            String compName = createName(name);
            // A bound object that is not a CORBA object raises ClassCastException here, not
            // ResolveException.
            return (org.omg.CORBA.Object) ic.lookup(compName);
        } catch (javax.naming.NamingException e) {
            throw new ResolveException("Failed to resolve " + name + ": " + e, e);
        } finally {
            closeContext(ic);
        }
    }

    private void closeContext(javax.naming.Context c) {
        if(c != null) {
            try {
                c.close();
            } catch (javax.naming.NamingException e) {
                // Nothing more can be done with a context that fails to close.
            }
        }
    }

    private String createName(ServantName name) {
        String version = name.getVersion().replace('.', ',');
        // For example, name "a/b", type "Foo" and version "1.2" give "a/b/Foo.1,2".
        String compName = name.getName() + "/" + name.getType() + "." + version;
        return compName;
    }

    private javax.naming.Context createContexts(String name) 
        throws javax.naming.NamingException {
        javax.naming.Context c = new javax.naming.InitialContext(env);
        // Any failed lookup of a segment, whatever the reason, leads to an attempt to create it.
        // So "a/b" yields context a, then a/b inside it.
        String[] names = name.split("/");
        for(int i = 0; i < names.length; i++) {
            try {
                c = (javax.naming.Context) c.lookup(names[i]);
            } catch (javax.naming.NamingException ne) {
                c = c.createSubcontext(names[i]);
            }
        }
        return c;
    }
}
