/*
 * Reruns the attribute tests against a collection. It inherits Attribute_Test's test methods and
 * overrides genSimple to build a collection, so the name, type name and type checks apply
 * unchanged. Only the printed form differs, and its own testToString checks that.
 */
package no.zenlara.cheetah.ast.tests;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.ITypeUsage;


public class Collection_Test extends Attribute_Test {
    public Collection_Test( String name ) {
        super(name);
    }


    /**
     * TestSuite also collects public test* methods from superclasses, so this suite runs the
     * inherited attribute tests against the overridden genSimple.
     */
    public static Test suite() {
        return new TestSuite(collectionTestClass == null
                                 ? collectionTestClass = classForName("no.zenlara.cheetah.ast.tests.Collection_Test")
                                 : collectionTestClass);
    }
    static Class collectionTestClass;

    protected void genSimple() {
        myType = ASTFactory.instance().createIntType();
        ITypeUsage usage = ASTFactory.instance().createTypeUsage(myType);
        myAtt = ASTFactory.instance().createCollection(usage, "myTypeAtt");
    }


    public void testToString() {
        genSimple();
        Assert.assertTrue(myAtt.toString().equals("collection int myTypeAtt"));
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
