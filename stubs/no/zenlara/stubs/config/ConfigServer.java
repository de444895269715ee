// Stand-in (stubs/) for the platform's config/admin XML-RPC server; not the real server.
package no.zenlara.stubs.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.xmlrpc.WebServer;
import org.apache.xmlrpc.XmlRpcHandler;

/**
 * Stand-in for the platform's config/admin server. An XML-RPC server (xmlrpc's own WebServer) on
 * 127.0.0.1, used at /RPC2, that answers the remote names of the admin mappings in
 * no.zenlara.ds.admin.xmlrpc, which the ds search and content factories call too. It keeps an
 * in-memory model of clusters, search indices, collections, pipelines and dispatchers, loaded from
 * a small file (format in stubs/config-model.properties) and changed by the admin calls. A call it
 * refuses comes back as an XML-RPC fault.
 */
public class ConfigServer implements XmlRpcHandler {

    public static final int DEFAULT_PORT = 15100;

    /** A cluster: its search dispatchers as [host, port] pairs and its search indices. */
    static class Cluster {
        final Vector<Vector<Object>> dispatchers = new Vector<>();
        final List<String> indices = new ArrayList<>();
    }

    /** A collection: description and pipeline. */
    static class Collection {
        String description = "";
        String pipeline = "";
    }

    private final Map<String, String> pipelines = new LinkedHashMap<>();
    private final Map<String, Cluster> clusters = new LinkedHashMap<>();
    private final Map<String, List<String>> indices = new LinkedHashMap<>();
    private final Map<String, Collection> collections = new LinkedHashMap<>();
    /** Collections started but not finished, with their descriptions. */
    private final Map<String, String> pending = new LinkedHashMap<>();
    private final Map<String, List<String>> modules = new LinkedHashMap<>();
    private final Vector<Vector<Object>> contentDistributors = new Vector<>();
    private final Vector<Vector<Object>> inputDocDistributors = new Vector<>();

    private Listener listener;

    /**
     * WebServer keeps its socket protected; this gives its port and closes it at once. A closed
     * socket reads as an accept timeout, on which WebServer's loop ends quietly.
     */
    static class Listener extends WebServer {
        Listener(int port) throws IOException {
            super(port, InetAddress.getByName("127.0.0.1"));
        }

        protected ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
            return new ServerSocket(port, backlog, address) {
                public Socket accept() throws IOException {
                    try {
                        return super.accept();
                    } catch (SocketException e) {
                        throw isClosed() ? new SocketTimeoutException("closed") : e;
                    }
                }
            };
        }

        int port() {
            return serverSocket.getLocalPort();
        }

        void close() {
            shutdown();
            try {
                serverSocket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /**
     * Loads the model and starts serving it on 127.0.0.1.
     * @param port the port, 0 for a free one
     */
    public static ConfigServer start(int port, InputStream model) throws IOException {
        ConfigServer server = new ConfigServer();
        server.load(model);
        server.listener = new Listener(port);
        server.listener.addHandler("$default", server);
        server.listener.start();
        return server;
    }

    public static ConfigServer start(int port, File model) throws IOException {
        try (InputStream in = new FileInputStream(model)) {
            return start(port, in);
        }
    }

    public int getPort() {
        return listener.port();
    }

    public URL getURL() throws IOException {
        return new URL("http", "127.0.0.1", getPort(), "/RPC2");
    }

    /** Points the cluster's searches at one dispatcher, e.g. a test's query server. */
    public synchronized void setSearchDispatcher(String cluster, String host, int port) {
        Vector<Vector<Object>> dispatchers = clusters.computeIfAbsent(cluster, c -> new Cluster()).dispatchers;
        dispatchers.clear();
        dispatchers.add(pair(host, port));
    }

    public void stop() {
        listener.close();
    }

    /** Arguments: [port [model file]], by default 15100 and stubs/config-model.properties. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File model = new File(args.length > 1 ? args[1] : "stubs/config-model.properties");
        ConfigServer server = start(port, model);
        System.out.println("config/admin stand-in serving " + model + " at " + server.getURL());
    }

    private void load(InputStream model) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(model, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                throw new IOException("model line without '=': " + line);
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            String[] part = (key + "..").split("\\.", 4); // kind, name (no dots), attribute
            String kind = part[0];
            String name = part[1];
            String attribute = part[2];
            if (kind.equals("pipeline")) {
                pipelines.put(name, value);
            } else if (kind.equals("cluster") && attribute.equals("searchdispatcher")) {
                addresses(value, clusters.computeIfAbsent(name, c -> new Cluster()).dispatchers);
            } else if (kind.equals("cluster") && attribute.equals("searchindices")) {
                for (String index : list(value)) {
                    indices.computeIfAbsent(index, i -> new ArrayList<>());
                    clusters.computeIfAbsent(name, c -> new Cluster()).indices.add(index);
                }
            } else if (kind.equals("searchindex")) {
                indices.computeIfAbsent(name, i -> new ArrayList<>()).addAll(list(value));
            } else if (kind.equals("collection") && attribute.equals("description")) {
                collections.computeIfAbsent(name, c -> new Collection()).description = value;
            } else if (kind.equals("collection") && attribute.equals("pipeline")) {
                collections.computeIfAbsent(name, c -> new Collection()).pipeline = value;
            } else if (kind.equals("contentdistributor")) {
                addresses(value, contentDistributors);
            } else if (kind.equals("inputdocdistributor")) {
                addresses(value, inputDocDistributors);
            } else if (kind.equals("modules")) {
                modules.put(name, list(value));
            } else {
                throw new IOException("unknown model key: " + key);
            }
        }
    }

    private static List<String> list(String value) {
        List<String> list = new ArrayList<>();
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    private static void addresses(String value, Vector<Vector<Object>> into) throws IOException {
        for (String address : list(value)) {
            int colon = address.lastIndexOf(':');
            if (colon < 0) {
                throw new IOException("address without port: " + address);
            }
            into.add(pair(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
        }
    }

    private static Vector<Object> pair(String host, int port) {
        Vector<Object> pair = new Vector<>();
        pair.add(host);
        pair.add(port);
        return pair;
    }

    // The handler: every method name arrives here ("$default").

    public synchronized Object execute(String method, Vector params) throws Exception {
        switch (method) {
        // ISystemOverview and the ds factories
        case "GetCollectionList":
            return new Vector<>(collections.keySet());
        case "GetClusters":
            return new Vector<>(clusters.keySet());
        case "GetCollectionCluster":
            return clusterOf(collection(params, 0));
        case "GetClusterCollections":
            return clusterCollections(cluster(params, 0));
        case "GetClusterSearchDispatcher":
            return new Vector<>(clusters.get(cluster(params, 0)).dispatchers);
        case "GetSearchDispatcher":
            Vector<Object> first = new Vector<>();
            for (Cluster cluster : clusters.values()) {
                if (first.isEmpty() && !cluster.dispatchers.isEmpty()) {
                    first.add(cluster.dispatchers.get(0));
                }
            }
            return first;
        case "GetSearchDispatcherList":
            Vector<Object> all = new Vector<>();
            for (Cluster cluster : clusters.values()) {
                all.addAll(cluster.dispatchers);
            }
            return all;
        case "GetContentDistributor":
            return new Vector<>(contentDistributors);
        case "GetInputDocDistributor":
            return new Vector<>(inputDocDistributors);
        case "GetActiveModuleList":
            return new Vector<>(modules.get(known(modules, arg(params, 0), "server")));
        case "GetPipelines":
            return new Hashtable<>(pipelines);
        // IClusterAdmin
        case "AddSearchIndexToCluster":
            return change(clusters.get(cluster(params, 0)).indices, index(params, 1), true);
        case "RemoveSearchIndexFromCluster":
            return change(clusters.get(cluster(params, 0)).indices, index(params, 1), false);
        // ICollectionAdmin
        case "IsValidCollection":
            return collections.containsKey(arg(params, 0)) ? 1 : 0;
        case "GetCollectionCount":
            return collections.size();
        case "StartCreateCollection":
            String created = arg(params, 0);
            if (collections.containsKey(created) || pending.containsKey(created)) {
                throw new Exception("collection " + created + " already exists");
            }
            pending.put(created, arg(params, 1));
            return 1;
        case "FinishCreateCollection":
            Collection finished = new Collection();
            finished.description = pending.remove(known(pending, arg(params, 0), "started collection"));
            collections.put(arg(params, 0), finished);
            return 1;
        case "GetCollectionDescription":
            return collections.get(collection(params, 0)).description;
        case "GetCollectionIndices":
            Vector<String> holding = new Vector<>();
            for (Map.Entry<String, List<String>> index : indices.entrySet()) {
                if (index.getValue().contains(collection(params, 0))) {
                    holding.add(index.getKey());
                }
            }
            return holding;
        case "SetCollectionPipeline":
            collections.get(collection(params, 0)).pipeline = known(pipelines, arg(params, 1), "pipeline");
            return 1;
        case "GetCollectionPipeline":
            return collections.get(collection(params, 0)).pipeline;
        case "RemoveCollection":
            collections.remove(collection(params, 0));
            for (List<String> index : indices.values()) {
                index.remove(arg(params, 0));
            }
            return 1;
        // ISearchIndexAdmin
        case "GetSearchIndices":
            Hashtable<String, Vector<String>> table = new Hashtable<>();
            for (Map.Entry<String, List<String>> index : indices.entrySet()) {
                table.put(index.getKey(), new Vector<>(index.getValue()));
            }
            return table;
        case "AddSearchIndex":
            if (indices.containsKey(arg(params, 0))) {
                throw new Exception("search index " + arg(params, 0) + " already exists");
            }
            indices.put(arg(params, 0), new ArrayList<>());
            return 1;
        case "RemoveSearchIndex":
            for (Map.Entry<String, Cluster> cluster : clusters.entrySet()) {
                if (cluster.getValue().indices.contains(index(params, 0))) {
                    throw new Exception("search index " + arg(params, 0) + " is in cluster " + cluster.getKey());
                }
            }
            indices.remove(arg(params, 0));
            return 1;
        case "AddToSearchIndex":
            return change(indices.get(index(params, 0)), collection(params, 1), true);
        case "RemoveFromSearchIndex":
            return change(indices.get(index(params, 0)), collection(params, 1), false);
        default:
            throw new Exception("no such method: " + method);
        }
    }

    private static String arg(Vector params, int i) throws Exception {
        if (params.size() <= i) {
            throw new Exception("missing argument " + (i + 1));
        }
        return String.valueOf(params.get(i));
    }

    /** The name, if the map holds it; else the call is refused. */
    private static String known(Map<String, ?> map, String name, String what) throws Exception {
        if (!map.containsKey(name)) {
            throw new Exception("no such " + what + ": " + name);
        }
        return name;
    }

    private String cluster(Vector params, int i) throws Exception {
        return known(clusters, arg(params, i), "cluster");
    }

    private String index(Vector params, int i) throws Exception {
        return known(indices, arg(params, i), "search index");
    }

    private String collection(Vector params, int i) throws Exception {
        return known(collections, arg(params, i), "collection");
    }

    /** Adds the item to, or removes it from, the list; refuses a change that changes nothing. */
    private static int change(List<String> list, String item, boolean add) throws Exception {
        if (list.contains(item) == add) {
            throw new Exception(item + (add ? " is already there" : " is not there"));
        }
        if (add) {
            list.add(item);
        } else {
            list.remove(item);
        }
        return 1;
    }

    private Vector<String> clusterCollections(String cluster) {
        Vector<String> names = new Vector<>();
        for (String index : clusters.get(cluster).indices) {
            for (String collection : indices.get(index)) {
                if (!names.contains(collection)) {
                    names.add(collection);
                }
            }
        }
        return names;
    }

    private String clusterOf(String collection) throws Exception {
        for (String cluster : clusters.keySet()) {
            if (clusterCollections(cluster).contains(collection)) {
                return cluster;
            }
        }
        throw new Exception("collection " + collection + " is in no cluster");
    }
}
