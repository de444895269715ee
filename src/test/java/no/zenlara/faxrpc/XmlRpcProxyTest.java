/*
 * Checks how an XmlRpcProxy for IEcho turns Java calls into XML-RPC requests, and how it turns
 * replies into results or exceptions. start() runs an HTTP server on a free loopback port. Its one
 * handler stores the last request body plus its path in request, and answers with whatever the
 * test last put in reply. The proxy is made against that server. Each test therefore sets reply
 * before a call and inspects request after it. The two shared fields hold only the latest
 * exchange.
 */
package no.zenlara.faxrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * faxrpc's call rules, against an HTTP server on 127.0.0.1 that records each request and gives
 * the XML-RPC reply that the test sets.
 */
public class XmlRpcProxyTest {

    /**
     * add and find share the (String, int) signature, yet the mapping below sends them
     * differently, so one interface shows both argument styles.
     */
    public interface IEcho extends IFaxRpcRemote {
        int add(String name, int count) throws FaxRpcRemoteException;
        String find(String name, int count) throws FaxRpcRemoteException;
        List list() throws FaxRpcRemoteException;
    }

    /**
     * Maps add to Add with positional parameters and list to List. find is mapped to Find with the
     * names name and count, which makes its arguments travel as one struct instead of two params.
     */
    public static class IEchoMapping extends AbstractXmlRpcMapping {
        public IEchoMapping() throws XmlRpcMappingException {
            Class[] args = new Class[]{ String.class, int.class };
            addMethodMapping(getMethod(IEcho.class, "add", args), "Add");
            addMethodMapping(getMethod(IEcho.class, "find", args), "Find", new String[]{ "name", "count" });
            addMethodMapping(getMethod(IEcho.class, "list"), "List");
        }
    }

    private HttpServer server;
    private String request;
    private String reply;
    private IEcho echo;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // reply is read only when a request arrives, which is why each test assigns it before
        // making the call.
        server.createContext("/", exchange -> {
            // The request URI is appended after " at " so tests can check which path the proxy
            // posted to.
            request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " at " + exchange.getRequestURI();
            // For example, value("<int>3</int>") becomes
            // <methodResponse><params><param><value><int>3</int></value></param></params></methodResponse>.
            byte[] body = ("<?xml version=\"1.0\"?><methodResponse>" + reply + "</methodResponse>").getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client knows where the reply ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // any path is replaced by /RPC2
        echo = (IEcho) XmlRpcProxy.create(IEcho.class, new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/other"));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Wraps one value in a params block. A bare text inside value, as in value("found"), is an
     * XML-RPC string.
     */
    private static String value(String value) {
        return "<params><param><value>" + value + "</value></param></params>";
    }

    @Test
    public void argumentsArePositionalWithoutNamesAndOneStructOfStringsWithNames() throws Exception {
        reply = value("<int>3</int>");
        assertEquals(3, echo.add("a", 2));
        assertTrue(request, request.contains("<methodName>Add</methodName>"));
        // The (?s) flag lets .* cross line breaks. The pattern requires a as an untyped string,
        // then 2 as an int, in that order, posted to /RPC2 even though the proxy was created for
        // /other.
        assertTrue(request, request.matches("(?s).*<param><value>a</value></param><param><value><int>2</int></value></param>.*at /RPC2"));

        reply = value("found");
        assertEquals("found", echo.find("a", 2));
        // With names, the call carries a single struct param. In it, count travels as the plain
        // string 2, not as an int.
        assertTrue(request, request.matches("(?s).*<params><param><value><struct>.*</struct></value></param></params>.*"));
        assertTrue(request, request.contains("<member><name>count</name><value>2</value></member>"));
        assertTrue(request, request.contains("<member><name>name</name><value>a</value></member>"));
    }

    @Test
    public void nullWrongTypeAndFaultRepliesFail() throws Exception {
        // An empty params block yields a null result, which list() must reject with
        // IllegalStateException.
        reply = "<params></params>";
        try {
            echo.list();
            fail("null result accepted");
        } catch (IllegalStateException expected) {
        }

        // A string where a List is declared must be refused with FaxRpcRuntimeException, not
        // passed on.
        reply = value("not a list");
        try {
            echo.list();
            fail("string accepted as List");
        } catch (FaxRpcRuntimeException expected) {
        }

        // A fault with faultString refused and faultCode 4 must surface as FaxRpcRemoteException
        // whose message contains the fault string.
        reply = "<fault><value><struct><member><name>faultString</name><value>refused</value></member>"
            + "<member><name>faultCode</name><value><int>4</int></value></member></struct></value></fault>";
        try {
            echo.find("a", 1);
            fail("fault accepted");
        } catch (FaxRpcRemoteException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("refused"));
        }
    }
}
