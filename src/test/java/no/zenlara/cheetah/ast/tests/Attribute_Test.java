/*
 * Builds an int-typed attribute named myTypeAtt through the factory and checks its name, type
 * name, type object and printed form. Each test calls genSimple first, and because genSimple is
 * protected, a subclass can build another kind of attribute and reuse these tests.
 */
package no.zenlara.cheetah.ast.tests;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.IType;
import no.zenlara.cheetah.ast.ITypeUsage;


public class Attribute_Test extends TestCase {
    protected IAttribute myAtt;
    protected IType myType;


    public Attribute_Test( String name ) {
        super(name);
    }


    protected void genSimple() {
        myType = ASTFactory.instance().createIntType();
        ITypeUsage usage = ASTFactory.instance().createTypeUsage(myType);
        myAtt = ASTFactory.instance().createAttribute(usage, "myTypeAtt");
    }
    public static Test suite() {
        return new TestSuite(attributeTestClass == null
                                 ? attributeTestClass = classForName("no.zenlara.cheetah.ast.tests.Attribute_Test")
                                 : attributeTestClass);
    }
    static Class attributeTestClass;


    public void testName() {
        genSimple();
        Assert.assertTrue(myAtt.getName() == "myTypeAtt");
    }

    public void testTypeName() {
        genSimple();
        Assert.assertTrue(myAtt.getTypeName() == "int");
    }

    public void testGetType() {
        genSimple();
        // Identity check: the attribute must hand back the exact IType object that was wrapped in
        // the usage.
        Assert.assertTrue(myAtt.getType() == myType);
    }

    public void testToString() {
        genSimple();
        // The expected form is "attribute", the type name, then the attribute name, separated by
        // single spaces; Collection_Test expects "collection" in the first place.
        Assert.assertTrue(myAtt.toString().equals("attribute int myTypeAtt"));
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
