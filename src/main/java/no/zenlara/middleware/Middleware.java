package no.zenlara.middleware;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;

/**
 * Middleware class, providing entry point to CORBA orb and POA.
 *
 *
 */
public class Middleware {
    /**
     * Both fields stay null until an initialize method runs, and the getters return null before
     * that.
     */
    private static org.omg.CORBA.ORB orb;
    private static INameservice nameService;
    private static final String GMBAL_PROPERTY = "org.glassfish.gmbal.no.multipleUpperBoundsException";

    public static INameservice getNameService() {
        return nameService;
    }

    /**
     *
     * Initializes with args gitven as parameters, more or
     * less invokes the <CODE>static ORB init(String args[])</CODE>
     * methods.
     *
     * @param args Args used for the corba initialization.
     *
     */
    public static void initialize(String[] args) {
        // With null props, ORB.init gets only the command-line arguments.
        initialize(args, null);
    }

    /**
     *
     * Initializes with properties gitven as parameter.
     * The properties have to define the host and port for
     * the name service. The properties prop 'no.zenlara.nameservice.port'
     * and 'no.zenlara.nameservice.host' is used is combination
     * to the following parameters in the COSNaming default setup.
     * <CODE>
     * -ORBInitRef NameService=corbaname::host:port
     * </CODE>
     *
     *@param props A set of parameters which defines the middleware.
     * 
     *
     */
    public static void initialize(Properties props) {
        String host = props.getProperty(Nameservice.NAMESERVICE_HOST_PROPERTY);
        String port = props.getProperty(Nameservice.NAMESERVICE_PORT_PROPERTY);
        if(host == null) {
            host = Nameservice.NAMESERVICE_HOST_DEFAULT;
        }
        if(port == null) {
            port = Nameservice.NAMESERVICE_PORT_DEFAULT;
        }
        // With neither property set, this gives -ORBInitRef
        // NameService=corbaname::localhost:16099.
        String[] mwargs = {"-ORBInitRef", "NameService=corbaname::" + host + ":" + port};
        initialize(mwargs, props);
    }

    /**
     *
     * Initializes with properties gitven as parameter.
     * Invokes static method <CODE>static ORB init(String args[], Properties props)</CODE>.
     *
     *@param args Parameters passed as argument to the static init method in ORB.
     *@param props A set of parameters which defines the middleware.
     * 
     *
     */
    public static void initialize(String[] args, Properties props) {
        // The ORB must exist before the Nameservice is created, because its constructor reads
        // Middleware.getORB(). glassfish-corba's ORB.init fails on JDK 17 without the gmbal property.
        if(System.getProperty(GMBAL_PROPERTY) == null) {
            System.setProperty(GMBAL_PROPERTY, "true");
        }
        orb = org.omg.CORBA.ORB.init(args, props);
        nameService = new Nameservice();
    }

    /**
     * Activates the POA.
     *
     * @throws SystemException if any error occures.
     */
    public static void activate() throws SystemException {
        try {
            org.omg.CORBA.Object rootPoa = getORB().resolve_initial_references("RootPOA");
            POA poa = POAHelper.narrow(rootPoa);
            POAManager pman = poa.the_POAManager();
            // The POA manager must be active before the ORB dispatches requests to activated
            // servants.
            pman.activate();
        } catch (org.omg.CORBA.ORBPackage.InvalidName in) {
            throw new SystemException("Invalid name, an error in Middleware:" + in, in);
        }  catch (org.omg.PortableServer.POAManagerPackage.AdapterInactive ai) {
            throw new SystemException("Adapter inactive: " + ai, ai);
        }
    }

    /**
     *
     * Calls run on the orb.
     *
     * @throws SystemException if any error occures.
     *
     */
    public static void run() throws SystemException {
        // The POA is activated first because ORB.run() blocks the calling thread until the ORB
        // shuts down.
        activate();
        getORB().run();
    }

    /**
     *
     * Shutdnws the middleware, not implemented yet...
     *
     */
    public static void shutdown() {

    }

    /**
     * Returns the initialized ORB instance.
     *
     * @return the ORB being initialized.
     */
    public static ORB getORB() {
        return orb;
    }
}
