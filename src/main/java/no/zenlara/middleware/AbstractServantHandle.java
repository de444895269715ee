package no.zenlara.middleware;

import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/**
 * Instances of this class / subclass of this class is used
 * to handle logic conserning Servants created by a POA.
 * The Servants methods are not dealt with here.
 *
 */
public abstract class AbstractServantHandle implements IServantHandle {
    private ServantName name;
    private boolean isActive;
    private byte[] id;

    public AbstractServantHandle(String type, String version) {
        // The name part starts empty and is filled in only by bind(), so getName() returns an
        // empty string until then.
        name = new ServantName("", type, version);
    }

    /**
     * Activates the servant in the POA, after this
     * the servant can be resolved by the CORBA orb.
     *
     * This method does exactly the same as the POA, which means
     * it doesn't register anything in the CORBA Naming Service.
     * So a call to Middleware.getORB().resolve(...) can be made.
     * 
     * @throws ResolveException
     * @throws FatalException
     *
     */
    public void activate() throws ResolveException, FatalException {
        // A second call returns here without touching the POA, so id keeps the object id from the
        // first activation.
        if(isActive) {
            // The servant has already been activated.
            return;
        }
        POA poa = null;
        try {
            org.omg.CORBA.Object rootPoa = Middleware.getORB().resolve_initial_references("RootPOA");
            poa = POAHelper.narrow(rootPoa);
            // The object id returned by the POA is kept because deactivate() needs it.
            id = poa.activate_object(getPOAServant());
            // This is set only after activate_object returns, so an InvalidName or WrongPolicy
            // failure leaves the handle inactive.
            isActive = true;
        } catch (InvalidName in) {
            throw new ResolveException(this + " got " + in, in);
        } catch (ServantAlreadyActive saa) { 
            // Assume it's active and keep the object id the POA holds for it.
            try {
                id = poa.servant_to_id(getPOAServant());
            } catch (ServantNotActive sna) {
                throw new FatalException(sna.toString());
            } catch (WrongPolicy wp) {
                throw new FatalException(wp.toString());
            }
            isActive = true;
        } catch (WrongPolicy wp) {
            throw new FatalException(wp.toString());
        }
    }

    /**
     * Deactivates the servant in the POA, after this
     * the servant cannot be resolved by the CORBA orb.
     *
     * This method does exactly the same as the POA, which means
     * it doesn't de-register anything in the CORBA Naming Service.
     *
     * So after a call to deactivate a resolve will still be possible,
     * this is due to the fact that no entries in the naming service
     * has been created in the activate call.
     *
     */
    public void deactivate() {
        if(!isActive) {
            // Servant has already been deactivated.
            return;
        }
        try {
            org.omg.CORBA.Object rootPoa = Middleware.getORB().resolve_initial_references("RootPOA");
            POA poa = POAHelper.narrow(rootPoa);
            // Uses the id stored by activate().
            poa.deactivate_object(id);
            isActive = false;
        } catch (InvalidName in) {
            // Failures are raised as AssertionError, which is unchecked, so deactivate() declares
            // no checked exceptions.
            throw new AssertionError("Unable to resolve RootPOA, " + in.toString());
        } catch (ObjectNotActive ona) {
            // Do nothing, servant are not active.
            isActive = false;
        } catch (WrongPolicy wp) {
            throw new AssertionError("Wrong policy used in deactivate object, " + wp.toString());
        }
    }

    /**
     * Returns whether the servant is active or not.
     *
     * @return true if the servant is active.
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * Binds the servant name to the cosnaming service. This means that
     * this servant can be resolved by the cosnaming service.
     *
     * As the cosnaming doesn't support hierarchies with different
     * entries, the ServantName takes care of this, a simple name
     * of type and version has to be unique (in CORBA sense 'no bias'),
     * which means no two entries of same type and version.
     *
     * throws AlreadyBoundException when reboinding the servant.
     * throws ServantNotActiveException when servant is not activated.
     */
    public void bind(String name)
        throws ServantNotActiveException, BindException,
               ResolveException, AlreadyBoundException {
        if(!isActive) {
            // Binding needs a reference from the POA, and the POA gives one only for an active
            // servant.
            throw new ServantNotActiveException("Should say something");
        }
        // The name is changed before the bind call, so it stays changed even if binding fails.
        this.name.setName(name);
        Middleware.getNameService().bind(this);
        isActive = true;
    }

    /**
     * Unbinds the servant from the cosnaming service. This means that
     * the servant is no longer possible to resolve. But the servant 
     * can still be called if the servant handle is passed around.
     */
    public void unbind() {
        // Any BindException is swallowed, so unbinding a name that is not bound does nothing
        // visible.
        try {
            Middleware.getNameService().unbind(this);
        } catch (BindException be) {
            // Unbind failures are ignored.
        }
    }

    /**
     * Returns true if the servant is bound to the cosnaming service.
     *
     * @return true if servant is bound.
     */
    public boolean isBound() {
        // The name service is queried on every call; the result is not cached.
        return Middleware.getNameService().isBound(this);
    }

    public ServantName getServantName() {
        return name;
    }

    public String getName() {
        return name.getName();
    }

    public String getType() {
        return name.getType();
    }

    public String getVersion() {
        return name.getVersion();
    }

    /**
     * activate(), deactivate() and the name service all pass this servant to the POA.
     */
    public abstract Servant getPOAServant();
}
