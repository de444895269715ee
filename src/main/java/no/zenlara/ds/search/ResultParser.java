package no.zenlara.ds.search;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import no.zenlara.util.ParseUtils;

/**
 * Reads a search engine's answer, one {@link ResultLine} a line, into a {@link QueryResult}.
 * Blank lines and #CAT lines are skipped. The records of #QTF, #NAV and #CLU lines hold fields
 * separated by {@link IResultParser#SEPARATOR_DEFAULT}:
 * <pre>
 * #MTA hits|maxrank|time &lt;number&gt;
 * #### &lt;docno, from 1&gt;   #&lt;field&gt; &lt;value&gt;   ###/
 * #QTF &lt;name&gt; SEP action SEP query SEP custom SEP message SEP messageid
 * #NAV &lt;name&gt; displayname SEP field SEP modifier SEP type SEP unit SEP score SEP hits SEP hitsused
 *      SEP hitratio SEP samplecount SEP min SEP max SEP mean SEP entropy {SEP name SEP value SEP count}
 * #CLU &lt;cluster name&gt; &lt;nominal leaf count&gt;         (starts a cluster, else "default" is used)
 * #CLU &lt;type&gt;:&lt;pos&gt;[.&lt;pos&gt;...] count SEP extended count SEP members SEP name
 * </pre>
 * Members are 0-based hit numbers separated by commas; the name may hold SEP between its labels.
 */
class ResultParser implements IResultParser {

    private final String encoding;

    ResultParser(String encoding) {
        this.encoding = encoding;
    }

    public IQueryResult parse(String answer) throws IOException, ParseException {
        return parse(new StringReader(answer));
    }

    public IQueryResult parse(InputStream in) throws IOException, ParseException {
        return parse(new InputStreamReader(in, encoding));
    }

    private IQueryResult parse(Reader reader) throws IOException, ParseException {
        BufferedReader in = new BufferedReader(reader);
        QueryResult result = new QueryResult();
        DocumentSummary doc = null;
        Cluster cluster = null;
        int lineNo = 0;
        for (String s = in.readLine(); s != null; s = in.readLine()) {
            lineNo++;
            if (s.trim().length() == 0) {
                continue;
            }
            ResultLine line = new ResultLine(s);
            try {
                switch (line.getType()) {
                case ResultLine.MTA_FIELD:
                    meta(result, line.getFieldName(), line.getValue());
                    break;
                case ResultLine.BEGIN_DOC_FIELD:
                    doc = new DocumentSummary(Integer.parseInt(line.getValue()));
                    break;
                case ResultLine.NORMAL_FIELD:
                    doc.addSummaryField(new DocumentSummaryField(line.getFieldName(), line.getValue()));
                    break;
                case ResultLine.END_DOC_FIELD:
                    result.addDocument(doc);
                    doc = null;
                    break;
                case ResultLine.QTF_FIELD:
                    result.addQueryTransformation(transformation(s.substring(ResultLine.QTF_TOKEN.length() + 1)));
                    break;
                case ResultLine.NAV_FIELD:
                    result.register(navigator(line.getFieldName(), fields(line.getValue())));
                    break;
                case ResultLine.CLU_FIELD:
                    if (line.getFieldName().indexOf(':') == -1) {
                        cluster = new Cluster(line.getFieldName(), result, Integer.parseInt(line.getValue().trim()));
                        result.register(cluster);
                    } else {
                        if (cluster == null) {
                            cluster = new Cluster(result);
                            result.register(cluster);
                        }
                        cluster.register(line.getFieldName(), clusterNode(line.getFieldName(), fields(line.getValue())));
                    }
                    break;
                default: // separators and categories
                }
            } catch (RuntimeException e) {
                throw new ParseException(this + " could not read line " + lineNo + " \"" + s + "\": " + e);
            }
        }
        if (doc != null) {
            throw new ParseException(this + " found document " + doc.getDocNo() + " not ended by " + ResultLine.END_TOKEN);
        }
        return result;
    }

    private static String[] fields(String record) {
        return record.split(SEPARATOR_DEFAULT, -1);
    }

    private static String orNull(String s) {
        return s.length() == 0 ? null : s;
    }

    private static void meta(QueryResult result, String name, String value) {
        if (name.equals("hits")) {
            result.setDocCount(Integer.parseInt(value.trim()));
        } else if (name.equals("maxrank")) {
            result.setMaxRank(Long.parseLong(value.trim()));
        } else if (name.equals("time")) {
            result.setTimeUsed(Long.parseLong(value.trim()));
        }
    }

    /**
     * The name may hold spaces, as "Original query" does, so the record is the whole line after
     * the token.
     */
    private static QueryTransformation transformation(String record) {
        String[] f = fields(record);
        QueryTransformation qtf = new QueryTransformation();
        qtf.setName(f[0]);
        qtf.setAction(f[1]);
        qtf.setQuery(f[2]);
        qtf.setCustom(orNull(f[3]));
        qtf.setMessage(orNull(f[4]));
        qtf.setMessageID(Integer.parseInt(f[5].trim()));
        return qtf;
    }

    private static Navigator navigator(String name, String[] f) {
        NavigatorType type = NavigatorType.get(f[3]);
        if (type == null) {
            throw new IllegalArgumentException("unknown navigator type " + f[3]);
        }
        Navigator navigator = new Navigator(name, f[1], f[2], f[0], type, orNull(f[4]),
            Double.parseDouble(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7]),
            Double.parseDouble(f[8]), Integer.parseInt(f[9]), Double.parseDouble(f[10]),
            Double.parseDouble(f[11]), Double.parseDouble(f[12]), Double.parseDouble(f[13]));
        for (int i = 14; i + 2 < f.length; i += 3) {
            navigator.add(f[i], f[i + 1], Integer.parseInt(f[i + 2]));
        }
        return navigator;
    }

    private static ClusterNode clusterNode(String nid, String[] f) {
        String[] m = f[2].trim().length() == 0 ? new String[0] : f[2].split(",");
        int[] members = new int[m.length];
        for (int i = 0; i < m.length; i++) {
            members[i] = Integer.parseInt(m[i].trim());
        }
        StringBuffer name = new StringBuffer(f[3]);
        for (int i = 4; i < f.length; i++) {
            name.append(SEPARATOR_DEFAULT).append(f[i]);
        }
        return new ClusterNode(nid, name.toString(), ParseUtils.type(nid), members,
                               Integer.parseInt(f[0].trim()), Integer.parseInt(f[1].trim()));
    }

    public String toString() {
        return "ResultParser[" + encoding + "]";
    }
}
