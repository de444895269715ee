/*
 * Checks the name service rules through CorbaTestSupport's in-process name server, using servants
 * of the core module's fds_component. Each test activates a servant on Middleware's server ORB,
 * binds it under a name, and resolves that name with FdsComponentFactory, usually after
 * connectClient so the call goes through a second ORB. The rules covered are binding and
 * rebinding, resolution failures, CORBA error mapping and servant deactivation.
 */
package no.zenlara.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import no.zenlara.idl.core.AbstractFdsComponentServant;
import no.zenlara.idl.core.FdsComponentFactory;
import no.zenlara.idl.core.FdsComponentServantHandle;
import no.zenlara.idl.core.IFdsComponent;

import org.junit.Test;

/**
 * The name service rules, on the core module's fds_component.
 */
public class MiddlewareTest extends CorbaTestSupport {

    /**
     * Each servant answers getHostname with the given string, so a test can tell from a resolved
     * component which servant it reached; it is activated here so that bind can follow directly.
     */
    private static FdsComponentServantHandle serve(final String hostname) throws Exception {
        FdsComponentServantHandle handle = FdsComponentServantHandle.create(
            new AbstractFdsComponentServant() {
                public String getHostname() {
                    return hostname;
                }
            });
        handle.activate();
        return handle;
    }

    @Test
    public void boundServantIsReachedFromAnotherOrb() throws Exception {
        // The bind runs on the server ORB before connectClient replaces Middleware's ORB with the
        // client one.
        serve("node1").bind("fds/reached");
        connectClient();
        assertEquals("node1", FdsComponentFactory.createFdsComponent("fds/reached").getHostname());
    }

    @Test
    public void rebindReplacesTheBindingAndALiveBindingRefusesBind() throws Exception {
        FdsComponentServantHandle first = serve("first");
        first.bind("fds/rebound");
        FdsComponentServantHandle second = serve("second");
        // The first servant is still active, so binding the same name again must fail.
        try {
            second.bind("fds/rebound");
            fail("a live binding was replaced");
        } catch (AlreadyBoundException expected) {
        }
        // Unlike bind, rebind replaces a live binding.
        Middleware.getNameService().rebind(second);
        assertEquals("second", FdsComponentFactory.createFdsComponent("fds/rebound").getHostname());
    }

    @Test
    public void bindReplacesTheBindingOfAStoppedServer() throws Exception {
        serve("crashed").bind("fds/restarted");
        // Stopping the server ORB leaves "fds/restarted" bound to a server that no longer answers.
        stopServer();
        connectClient();
        // The client ORB is activated so that it can serve the new servant.
        Middleware.activate();
        // This bind succeeds where the one on a live binding failed, because the old binding's
        // server is gone.
        serve("restarted").bind("fds/restarted");
        assertEquals("restarted", FdsComponentFactory.createFdsComponent("fds/restarted").getHostname());
    }

    @Test
    public void unboundNameGivesResolveException() throws Exception {
        connectClient();
        try {
            // Nothing is bound under this name, so resolving it throws ResolveException.
            FdsComponentFactory.createFdsComponent("fds/nothing");
            fail("resolved an unbound name");
        } catch (ResolveException expected) {
        }
    }

    @Test
    public void corbaSystemExceptionBecomesSystemException() throws Exception {
        FdsComponentServantHandle handle = serve("gone");
        handle.bind("fds/gone");
        // No connectClient here: the component is resolved and called on the server ORB itself.
        IFdsComponent component = FdsComponentFactory.createFdsComponent("fds/gone");
        handle.deactivate();
        try {
            component.getHostname();
            fail("called a deactivated servant");
        } catch (SystemException expected) {
            // The CORBA OBJECT_NOT_EXIST from the deactivated servant comes back wrapped in
            // SystemException, with the CORBA name kept in the message.
            assertTrue(expected.getMessage(), expected.getMessage().contains("OBJECT_NOT_EXIST"));
        }
    }

    @Test
    public void deactivateEndsAServantThatWasActiveBeforeActivate() throws Exception {
        FdsComponentServantHandle handle = FdsComponentServantHandle.create(
            new AbstractFdsComponentServant() {
                public String getHostname() {
                    return "implicit";
                }
            });
        // The RootPOA activates the servant implicitly when asked for its reference.
        org.omg.CORBA.Object reference = Middleware.getNameService().getObject(handle);
        // activate and deactivate run after the implicit activation above; _non_existent shows
        // that deactivate also ended it.
        handle.activate();
        handle.deactivate();
        assertTrue(reference._non_existent());
    }
}
