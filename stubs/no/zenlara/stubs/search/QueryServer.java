// Stand-in (stubs/) for the platform's HTTP query server; not the real server.
package no.zenlara.stubs.search;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the platform's HTTP query server. It serves GET /cgi-bin/&lt;resultview&gt;?query=...
 * on 127.0.0.1 over a small document set loaded from a file (format in stubs/search-documents.txt)
 * and answers in the line format that no.zenlara.ds.search reads. A document matches when each
 * query word is a word of one of its fields (any word for type=any, the whole query for
 * type=phrase), ranked by the number of word occurrences. It honours offset and hits, the filter
 * term rpf_navigation:filterterm (+attr:v, -attr:v, +(attr:a attr:b), attr:[lo;hi]) and the
 * encoding parameter; with rpf_navigation:enabled it counts the navigators' values over all
 * matching documents, and with rpf_clustering:enabled it groups them into clusters by the declared
 * fields. A query with upper case is downcased (FastQT_DowncaseUTF8); an unknown word close to a
 * known one gives a FastQT_DidYouMean suggestion, and when nothing matches, the suggestion is
 * resubmitted (FastQT_ResubmitQuery).
 */
public class QueryServer {

    public static final int DEFAULT_PORT = 15200;

    private static final String SEP = "\036";

    /** A navigator declared in the file: name, attribute, type and display name. */
    static class Nav {
        String name, attr, type, display;
    }

    private final List<Map<String, String>> docs = new ArrayList<>();
    private final List<Nav> navs = new ArrayList<>();
    private String[] clusterFields = new String[0];
    private final Set<String> words = new LinkedHashSet<>();
    private HttpServer server;

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free port.
     */
    public static QueryServer start(int port, File documents) throws IOException {
        QueryServer qs = new QueryServer();
        qs.load(documents);
        qs.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        qs.server.createContext("/cgi-bin/", qs::handle);
        qs.server.start();
        return qs;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Arguments: [port [document file]], by default 15200 and stubs/search-documents.txt.
     */
    public static void main(String[] args) throws IOException {
        QueryServer qs = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                               new File(args.length > 1 ? args[1] : "stubs/search-documents.txt"));
        System.out.println("query server on http://127.0.0.1:" + qs.getPort() + "/cgi-bin/, "
                           + qs.docs.size() + " documents");
    }

    private void load(File file) throws IOException {
        Map<String, String> doc = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] p = line.trim().split("\\s+", 2);
            if (line.trim().isEmpty() || line.startsWith("#")) {
                doc = null;
            } else if (p[0].equals("@navigator")) {
                String[] n = p[1].split("\\s+", 4);
                Nav nav = new Nav();
                nav.name = n[0];
                nav.attr = n[1];
                nav.type = n[2];
                nav.display = n[3];
                navs.add(nav);
            } else if (p[0].equals("@cluster")) {
                clusterFields = p[1].split("\\s+");
            } else {
                if (doc == null) {
                    docs.add(doc = new LinkedHashMap<>());
                }
                doc.put(p[0], p.length > 1 ? p[1] : "");
                words.addAll(Arrays.asList(tokens(doc.get(p[0]))));
            }
        }
    }

    private static String[] tokens(String text) {
        String t = text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        return t.isEmpty() ? new String[0] : t.split(" ");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                           URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        int status = 200;
        Charset charset = StandardCharsets.UTF_8;
        try {
            if (params.containsKey("encoding")) {
                charset = Charset.forName(params.get("encoding"));
            }
            if (!params.containsKey("query")) {
                throw new IllegalArgumentException("no query parameter");
            }
            body = answer(params).getBytes(charset);
        } catch (RuntimeException e) {
            status = 400;
            body = (e + "\n").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=" + charset.name());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(Map<String, String> params) {
        long started = System.currentTimeMillis();
        String query = params.get("query");
        String type = params.getOrDefault("type", "all");
        StringBuilder qtf = new StringBuilder();
        qtf.append("#QTF Original query" + SEP + "Original" + SEP + query + SEP + SEP + SEP + "-1\n");
        String lower = query.toLowerCase();
        if (!lower.equals(query)) {
            qtf.append("#QTF FastQT_DowncaseUTF8" + SEP + "Modified" + SEP + lower + SEP + SEP + SEP + "-1\n");
        }
        String suggestion = suggest(lower);
        if (suggestion != null) {
            qtf.append("#QTF FastQT_DidYouMean" + SEP + "Suggested" + SEP + suggestion + SEP + SEP
                       + "Did you mean: " + suggestion + SEP + "-1\n");
        }
        List<Integer> scores = new ArrayList<>();
        List<Map<String, String>> hits = match(lower, type, params.get("rpf_navigation:filterterm"), scores);
        if (hits.isEmpty() && suggestion != null) {
            qtf.append("#QTF FastQT_ResubmitQuery" + SEP + "Modified" + SEP + suggestion + SEP + SEP + SEP + "-1\n");
            hits = match(suggestion, type, params.get("rpf_navigation:filterterm"), scores);
        }
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        int count = Integer.parseInt(params.getOrDefault("hits", "10"));

        StringBuilder b = new StringBuilder();
        b.append("#MTA hits " + hits.size() + "\n");
        b.append("#MTA maxrank " + (scores.isEmpty() ? 0 : scores.get(0)) + "\n");
        b.append(qtf);
        if (enabled(params, "rpf_navigation:enabled")) {
            for (Nav nav : navs) {
                navigator(b, nav, hits);
            }
        }
        if (enabled(params, "rpf_clustering:enabled") && clusterFields.length > 0) {
            b.append("#CLU default " + hits.size() + "\n");
            clusters(b, "C:", clusterFields, 0, hits, allPositions(hits.size()));
        }
        for (int i = offset; i < Math.min(hits.size(), offset + count); i++) {
            b.append("#### " + (i + 1) + "\n");
            for (Map.Entry<String, String> field : hits.get(i).entrySet()) {
                b.append("#" + field.getKey() + " " + field.getValue() + "\n");
            }
            b.append("###/\n");
        }
        b.append("#MTA time " + (System.currentTimeMillis() - started) + "\n");
        return b.toString();
    }

    private static boolean enabled(Map<String, String> params, String name) {
        String v = params.getOrDefault(name, "false").toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes");
    }

    /**
     * The matching documents, best first; scores receives their scores in the same order.
     */
    private List<Map<String, String>> match(String query, String type, String filter, List<Integer> scores) {
        String[] terms = tokens(query);
        List<Map<String, String>> hits = new ArrayList<>();
        List<Integer> hitScores = new ArrayList<>();
        for (Map<String, String> doc : docs) {
            List<String> docWords = new ArrayList<>();
            for (String value : doc.values()) {
                docWords.addAll(Arrays.asList(tokens(value)));
            }
            int score = 0, found = 0;
            for (String term : terms) {
                int n = java.util.Collections.frequency(docWords, term);
                score += n;
                found += n > 0 ? 1 : 0;
            }
            boolean matches = type.equals("any") ? found > 0
                : type.equals("phrase") ? (" " + String.join(" ", docWords) + " ").contains(" " + String.join(" ", terms) + " ")
                : terms.length > 0 && found == terms.length;
            if (matches && (filter == null || filter(filter, doc))) {
                int at = 0;
                while (at < hitScores.size() && hitScores.get(at) >= score) {
                    at++;
                }
                hits.add(at, doc);
                hitScores.add(at, score);
            }
        }
        scores.clear();
        scores.addAll(hitScores);
        return hits;
    }

    /**
     * Each top-level term must hold: +term or term must match, -term must not, and a group
     * +( ... ) must match one of its terms.
     */
    private static boolean filter(String filter, Map<String, String> doc) {
        String f = filter.trim();
        while (!f.isEmpty()) {
            boolean minus = f.startsWith("-");
            if (f.startsWith("+") || minus) {
                f = f.substring(1);
            }
            boolean ok;
            int end;
            if (f.startsWith("(")) {
                end = f.indexOf(')');
                ok = false;
                for (String term : f.substring(1, end).trim().split("\\s+")) {
                    ok |= term(term, doc);
                }
                end++;
            } else {
                end = f.indexOf(' ') == -1 ? f.length() : f.indexOf(' ');
                ok = term(f.substring(0, end), doc);
            }
            if (ok == minus) {
                return false;
            }
            f = f.substring(end).trim();
        }
        return true;
    }

    /**
     * attr:value matches an equal value; attr:[lo;hi] a value in the range, either end open,
     * compared as numbers when both are numbers.
     */
    private static boolean term(String term, Map<String, String> doc) {
        int colon = term.indexOf(':');
        String value = doc.get(term.substring(0, colon));
        String v = term.substring(colon + 1);
        if (value == null) {
            return false;
        }
        if (!(v.startsWith("[") && v.endsWith("]") && v.contains(";"))) {
            return value.equalsIgnoreCase(v);
        }
        String[] range = v.substring(1, v.length() - 1).split(";", -1);
        return (range[0].isEmpty() || compare(value, range[0]) >= 0)
            && (range[1].isEmpty() || compare(value, range[1]) <= 0);
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * The query with each unknown word replaced by a known word one edit away, or null.
     */
    private String suggest(String query) {
        String[] terms = tokens(query);
        boolean changed = false;
        for (int i = 0; i < terms.length; i++) {
            if (!words.contains(terms[i])) {
                for (String word : words) {
                    if (oneEdit(terms[i], word)) {
                        terms[i] = word;
                        changed = true;
                        break;
                    }
                }
            }
        }
        return changed ? String.join(" ", terms) : null;
    }

    private static boolean oneEdit(String a, String b) {
        if (Math.abs(a.length() - b.length()) > 1) {
            return false;
        }
        int i = 0;
        while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i)) {
            i++;
        }
        return a.substring(Math.min(i + 1, a.length())).equals(b.substring(Math.min(i + 1, b.length())))
            || a.substring(i).equals(b.substring(Math.min(i + 1, b.length())))
            || a.substring(Math.min(i + 1, a.length())).equals(b.substring(i));
    }

    /**
     * Counts the navigator's attribute values over the hits; numbers get min, max and mean.
     */
    private static void navigator(StringBuilder b, Nav nav, List<Map<String, String>> hits) {
        Map<String, Integer> counts = new TreeMap<>();
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        int with = 0;
        for (Map<String, String> doc : hits) {
            String value = doc.get(nav.attr);
            if (value != null) {
                with++;
                counts.merge(value, 1, Integer::sum);
                if (!nav.type.equals("string")) {
                    double d = Double.parseDouble(value);
                    min = Math.min(min, d);
                    max = Math.max(max, d);
                    sum += d;
                }
            }
        }
        if (with == 0) {
            return;
        }
        double entropy = 0;
        for (int c : counts.values()) {
            entropy -= (double)c / with * Math.log((double)c / with) / Math.log(2);
        }
        boolean numeric = !nav.type.equals("string");
        b.append("#NAV " + nav.name + " " + String.join(SEP, nav.display, nav.attr, nav.attr, nav.type, "",
            String.valueOf(entropy), String.valueOf(with), String.valueOf(with),
            String.valueOf((double)with / hits.size()), String.valueOf(hits.size()),
            String.valueOf(numeric ? min : 0), String.valueOf(numeric ? max : 0),
            String.valueOf(numeric ? sum / with : 0), String.valueOf(entropy)));
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((x, y) -> y.getValue() - x.getValue());
        for (Map.Entry<String, Integer> e : sorted) {
            b.append(SEP + e.getKey() + SEP + e.getKey() + SEP + e.getValue());
        }
        b.append("\n");
    }

    private static List<Integer> allPositions(int n) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            all.add(i);
        }
        return all;
    }

    /**
     * One node per value of fields[level] among the given hit positions, in rank order, with the
     * next field's nodes below it.
     */
    private static void clusters(StringBuilder b, String nid, String[] fields, int level,
                                 List<Map<String, String>> hits, List<Integer> positions) {
        Map<String, List<Integer>> groups = new LinkedHashMap<>();
        for (int p : positions) {
            String value = hits.get(p).get(fields[level]);
            if (value != null) {
                groups.computeIfAbsent(value, k -> new ArrayList<>()).add(p);
            }
        }
        int i = 0;
        for (Map.Entry<String, List<Integer>> g : groups.entrySet()) {
            String id = nid + (level == 0 ? "" : ".") + i++;
            String members = g.getValue().toString().replaceAll("[\\[\\] ]", "");
            b.append("#CLU " + id + " " + g.getValue().size() + SEP + g.getValue().size() + SEP + members
                     + SEP + g.getKey() + "\n");
            if (level + 1 < fields.length) {
                clusters(b, id, fields, level + 1, hits, g.getValue());
            }
        }
    }
}
