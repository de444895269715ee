/*
 * Feeds ResultParser hand-written answer text and reads the parsed QueryResult back. The answers
 * cover #MTA header values, #QTF query transformations, #NAV navigators, #CLU cluster lines and
 * document blocks opened by #### and closed by ###/. One test checks that the given character
 * encoding is used, and each malformed answer must throw ParseException. Fields inside #QTF, #NAV
 * and #CLU lines are split by the parser's default separator.
 */
package no.zenlara.ds.search;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.junit.Test;

/**
 * The result parser on answers written out here, each line kind and the malformed cases.
 */
public class ResultParserTest {

    /**
     * The field separator comes from the interface, so these answers follow the parser's default.
     */
    private static final String S = IResultParser.SEPARATOR_DEFAULT;

    private static QueryResult parse(String answer) throws Exception {
        return (QueryResult)new ResultParser("utf-8").parse(answer);
    }

    @Test
    public void everyLineKind() throws Exception {
        // A bare #### between the documents and a trailing #CAT line are also in the answer; the
        // expected count of two documents shows neither adds one.
        QueryResult r = parse("#MTA hits 3\n#MTA maxrank 7\n#MTA time 12\n\n"
            + "#QTF Original query" + S + "Original" + S + "a b" + S + S + S + "-1\n"
            + "#QTF FastQT_SpellCheck" + S + "Suggested" + S + "ab" + S + "c" + S + "Did you mean" + S + "4\n"
            + "#NAV yearnav Year" + S + "year" + S + "yr" + S + "integer" + S + "" + S + "1.5" + S + "3" + S + "3"
            + S + "1.0" + S + "3" + S + "2001" + S + "2003" + S + "2002.0" + S + "1.5" + S + "2001" + S + "[2001;2002]" + S + "2\n"
            + "#CLU topics 3\n#CLU C:0 2" + S + "2" + S + "0,2" + S + "Sports" + S + "Football\n#CLU C:0.0 1" + S + "1" + S + "2" + S + "Cup\n"
            + "#### 1\n#title First hit\n#body with  two spaces\n###/\n####\n#### 2\n#title Second\n###/\n#CAT x y\n");
        // The hits, maxrank and time values come from the three #MTA lines.
        assertEquals(3, r.getDocCount());
        assertEquals(7, r.getMaxRank());
        assertEquals(12, r.getTimeUsed());
        assertEquals(2, r.getDocSums().size());
        IDocumentSummary first = (IDocumentSummary)r.getDocSums().get(0);
        assertEquals(1, first.getDocNo());
        // Summary text keeps its double space exactly.
        assertEquals("with  two spaces", first.getSummaryField("body").getSummary());

        IQueryTransformation suggestion = r.getQueryTransformations(false).getSuggestion("FastQT_SpellCheck");
        assertEquals("ab", suggestion.getQuery());
        assertEquals("c", suggestion.getCustom());
        assertEquals(4, suggestion.getMessageID());
        // The first transformation in iteration order is the Original query one, whose query is "a
        // b".
        assertEquals("a b", ((IQueryTransformation)r.getQueryTransformations(false).getAllQueryTransformations().iterator().next()).getQuery());

        INavigator nav = r.getNavigator("yearnav");
        assertEquals("Year", nav.getDisplayName());
        assertEquals("yr", nav.getModifier());
        assertTrue(nav.getType().isRange());
        // The mean and the 2001 modifier's count are read from fields of the one #NAV line.
        assertEquals(2002.0, nav.getMean(), 0);
        assertEquals(2, nav.getModifier("2001").getCount());
        assertEquals(1, nav.modifierCount());

        ICluster cluster = r.getCluster("topics");
        // The nominal leaf count 3 is the number on the #CLU topics header line.
        assertEquals(3, cluster.nominalLeafCount());
        // Node names join a node's labels with ";", so the C:0 node labelled Sports and Football
        // is looked up as Sports;Football.
        IClusterNode sports = cluster.getNode("Sports;Football");
        assertEquals(2, sports.getLabels().length);
        assertEquals(3, sports.extendedDocumentCount());
        // C:0.0 is read as the child of C:0, so Cup is the first subnode of Sports;Football.
        assertEquals("Cup", ((IClusterNode)sports.subnodes().next()).getName());
        Iterator names = cluster.nodeNames("C");
        assertEquals("Sports;Football", names.next());
    }

    @Test
    public void readsTheGivenEncoding() throws Exception {
        // ISO-8859-1 bytes with non-ASCII letters; the title comes back intact only if the parser
        // decodes with the charset it was given.
        IQueryResult r = new ResultParser("ISO-8859-1").parse(new ByteArrayInputStream("#### 1\n#title bl\u00e5b\u00e6r\n###/\n".getBytes("ISO-8859-1")));
        assertEquals("bl\u00e5b\u00e6r", ((IDocumentSummary)((QueryResult)r).getDocSums().get(0)).getSummaryField("title").getSummary());
    }

    @Test
    public void malformedAnswers() throws Exception {
        // In order: a field outside any document, a document with no ###/ end, a non-numeric hits
        // value, cluster node C:1 with no C:0 before it, and a #NAV line with too few fields.
        String[] bad = {"#title outside a document\n", "#### 1\n#title never ended\n", "#MTA hits many\n",
                        "#CLU C:1 1" + S + "1" + S + "0" + S + "out of order\n", "#NAV n d" + S + "f\n"};
        for (int i = 0; i < bad.length; i++) {
            try {
                parse(bad[i]);
                fail(bad[i]);
            } catch (ParseException e) {
                // expected
            }
        }
    }
}
