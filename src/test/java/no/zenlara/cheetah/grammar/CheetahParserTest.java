/*
 * Parses small specifications with the generated parser and checks the returned list of
 * definitions and the parser's error count. Before each test the static SymbolTable is cleared, so
 * names declared in one parse do not carry over to the next.
 */
package no.zenlara.cheetah.grammar;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.SymbolTable;

public class CheetahParserTest {

    private CheetahParser parser;

    /**
     * The parser is kept in a field so tests can read its error count after specification returns.
     */
    private Vector parse(String text) throws Exception {
        parser = new CheetahParser(new CheetahLexer(new ByteArrayInputStream(text.getBytes("US-ASCII"))));
        return parser.specification();
    }

    @Before
    public void clearSymbols() {
        SymbolTable.clear();
    }

    @Test
    public void definitionsBuildTheModel() throws Exception {
        // b names its supertype a and its collection type c before either is defined, so forward
        // references must resolve.
        Vector spec = parse("root entity b : a { collection c cs; attribute longint n; };\n"
                + "enum c { x, y };\n"
                + "entity a { attribute string s; };");
        assertEquals(0, parser.errors);
        assertEquals(3, spec.size());
        IEntity b = (IEntity) spec.get(0);
        assertEquals("b", b.getName());
        assertEquals(true, b.isRoot());
        assertEquals("a", b.getSuperName());
        IAttribute cs = (IAttribute) b.getAttributes().nextElement();
        assertEquals("cs", cs.getName());
        // The collection's type resolves to the enum object, not just its name.
        assertEquals(true, cs.getType() instanceof IEnum);
        assertEquals("c", ((IEnum) spec.get(1)).getName());
        assertEquals(false, ((IEntity) spec.get(2)).isRoot());
    }

    /** Each slip is counted, including input that follows the last definition. */
    @Test
    public void errorsAreCounted() throws Exception {
        // In order: junk after a complete definition, a missing semicolon, a trailing comma in an
        // enum, two names for one entity, and empty input, which also counts as an error.
        String[] bad = {
            "root entity a { attribute int x; }; foo bar; root entity b { };",
            "root entity a { attribute int x }; entity c { };",
            "enum e { a, };",
            "entity a b { };",
            "",
        };
        for (String text : bad) {
            parse(text);
            assertEquals(text, true, parser.errors > 0);
        }
    }
}
