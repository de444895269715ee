/*
 * Checks that an enum built by the factory from a name and a vector of strings keeps its name and
 * hands back the given strings. Three helpers build an enum named test with zero, one or three
 * values. Each test calls one of them first, because myEnum starts null in every fresh test
 * instance.
 */
package no.zenlara.cheetah.ast.tests;

import java.util.Enumeration;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IEnum;

public class Enum_Test extends TestCase {
    private IEnum myEnum;


    public Enum_Test(String name) {
        super(name);
    }


    public static Test suite() {
        return new TestSuite(enumTestClass == null
                                 ? enumTestClass = classForName("no.zenlara.cheetah.ast.tests.Enum_Test")
                                 : enumTestClass);
    }
    static Class enumTestClass;


    /**
     * An empty vector is accepted and must yield an enumeration with no elements; testNoEnum calls
     * hasMoreElements on it, so a null result would throw.
     */
    private void noEnums() {
        myEnum = ASTFactory.instance().createEnum("test",
                                                  new Vector());
    }


    private void oneEnum() {
        Vector enums = new Vector();
        enums.add("one");
        myEnum = ASTFactory.instance().createEnum("test",
                                                  enums);
    }


    private void moreEnums() {
        Vector enums = new Vector();
        enums.add("one");
        enums.add("two");
        enums.add("three");
        myEnum = ASTFactory.instance().createEnum("test",
                                                  enums);
    }


    public void testName() {
        noEnums();
        Assert.assertTrue(myEnum.getName() == "test");
    }


    public void testNoEnum() {
        noEnums();
        Assert.assertTrue(!myEnum.getEnums().hasMoreElements());
    }


    public void testOneEnum() {
        oneEnum();
        Enumeration enums = myEnum.getEnums();
        // With a single value, the first nextElement must return it and the enumeration must then
        // be exhausted.
        Assert.assertTrue(((String)enums.nextElement()) == "one");
        Assert.assertTrue(!enums.hasMoreElements());
    }


    public void testMoreEnums() {
        moreEnums();
        Enumeration enums = myEnum.getEnums();
        // Values must come back in insertion order, one, two, three, and == requires them to be
        // the very String objects the helper added.
        Assert.assertTrue(((String)enums.nextElement()) == "one");
        Assert.assertTrue(((String)enums.nextElement()) == "two");
        Assert.assertTrue(((String)enums.nextElement()) == "three");
        Assert.assertTrue(!enums.hasMoreElements());
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
