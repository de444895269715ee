/*
 * Serves an anchor-text server object through the middleware set up by CorbaTestSupport, binds it
 * under fds/anchortext, and reaches it through ServerFactory as a client would. The servant
 * implements only getAnchorsToDocument. It records the URI set it receives and answers with one
 * anchor built from the collection and the URI count. For collection offline it throws
 * ServerUnavailableError. Every other method throws UnsupportedOperationException. The test checks
 * that the argument, the result and the error text all cross intact. activate, bind and
 * connectClient come before the factory call, which looks the server up by the same bound name.
 */
package no.zenlara.idl.anchortext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import no.zenlara.messages.anchortextmessages.AnchortextmessagesMessageFactory;
import no.zenlara.messages.anchortextmessages.IAnchorSet;
import no.zenlara.messages.anchortextmessages.IInLinkSet;
import no.zenlara.messages.anchortextmessages.IOutLinkSet;
import no.zenlara.messages.anchortextmessages.IUriEquivalence;
import no.zenlara.messages.anchortextmessages.IUriSet;
import no.zenlara.middleware.CorbaTestSupport;

import org.junit.Test;

public class ServerTest extends CorbaTestSupport {
    /**
     * Set by the servant while it handles a call, then read by the test to see what actually
     * arrived.
     */
    private IUriSet received;

    @Test
    public void anchorServerIsReachedThroughItsFactory() throws Exception {
        ServerServantHandle handle = ServerServantHandle.create(new AbstractServerServant() {
            public IAnchorSet getAnchorsToDocument(String collection, IUriSet toUris)
                throws ServerUnavailableError {
                if (collection.equals("offline")) {
                    throw new ServerUnavailableError("collection offline is not served");
                }
                received = toUris;
                IAnchorSet anchors = AnchortextmessagesMessageFactory.createAnchorSet();
                anchors.addToAnchors(AnchortextmessagesMessageFactory.createAnchor(
                    collection, toUris.getUris().size(), 7, 0.5f, 1.5f));
                return anchors;
            }
            public void setLinksFromDocument(String c, String f, IOutLinkSet o) {
                throw new UnsupportedOperationException();
            }
            public void deleteDocument(String c, IUriSet u) {
                throw new UnsupportedOperationException();
            }
            public IInLinkSet getLinksToDocument(String c, IUriSet u) {
                throw new UnsupportedOperationException();
            }
            public IInLinkSet getLinksToDocumentLimit(String c, IUriSet u, int l) {
                throw new UnsupportedOperationException();
            }
            public int getLinksToDocumentCount(String c, IUriSet u) {
                throw new UnsupportedOperationException();
            }
            public void setUriEquivalence(String c, IUriEquivalence e) {
                throw new UnsupportedOperationException();
            }
            public IUriEquivalence getUriEquivalence(String c, String m) {
                throw new UnsupportedOperationException();
            }
            public void deleteCollection(String c) {
                throw new UnsupportedOperationException();
            }
        });
        handle.activate();
        handle.bind("fds/anchortext");
        connectClient();
        IServer server = ServerFactory.createServer("fds/anchortext");

        IUriSet uris = AnchortextmessagesMessageFactory.createUriSet(
            new ArrayList(Arrays.asList("http://a/", "http://b/")));
        IAnchorSet anchors = server.getAnchorsToDocument("web", uris);
        // Messages are compared through their xml() text, so field values decide equality rather
        // than object identity.
        assertEquals(xml(uris), xml(received));
        IAnchorSet expected = AnchortextmessagesMessageFactory.createAnchorSet();
        expected.addToAnchors(AnchortextmessagesMessageFactory.createAnchor("web", 2, 7, 0.5f, 1.5f));
        assertEquals(xml(expected), xml(anchors));
        try {
            server.getAnchorsToDocument("offline", uris);
            fail("no ServerUnavailableError");
        } catch (ServerUnavailableError e) {
            // getWhat() carries the text the servant gave the constructor.
            assertEquals("collection offline is not served", e.getWhat());
        }
    }
}
