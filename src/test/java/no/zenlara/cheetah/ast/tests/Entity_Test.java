/*
 * Groups the four entity suites, SimpleEntity_Test, CollectionRootEntity_Test,
 * SubAndSuperEntity_Test and InheritedAttributesEntity_Test, into one named suite that runs them
 * in that order; AST_Test adds it last.
 */
package no.zenlara.cheetah.ast.tests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class Entity_Test extends TestCase {
    public Entity_Test(String name) {
        super(name);
    }


    public static Test suite() {
        TestSuite suite = new TestSuite("no.zenlara.cheeath.AST.Entity tests");
        suite.addTest(SimpleEntity_Test.suite());
        suite.addTest(CollectionRootEntity_Test.suite());
        suite.addTest(SubAndSuperEntity_Test.suite());
        suite.addTest(InheritedAttributesEntity_Test.suite());
        return suite;
    }
}
