/*
 * Gathers the AST test suites into one JUnit 3 suite and runs them in the order added: symbol
 * table, atomic, enum, attribute, collection, then entity tests, where Entity_Test.suite nests the
 * entity suites.
 */
package no.zenlara.cheetah.ast.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AST_Test {
    
    public static Test suite() {
        TestSuite suite = new TestSuite("no.zenlara.cheeath.AST tests");
        suite.addTest(SymbolTable_Test.suite());
        suite.addTest(Atomic_Test.suite());
        suite.addTest(Enum_Test.suite());
        suite.addTest(Attribute_Test.suite());
        suite.addTest(Collection_Test.suite());
        suite.addTest(Entity_Test.suite());
        return suite;
    }
}
