/*
 * Checks that each atomic type made by the factory reports a matching name and type string: float,
 * bool, int and string. The four types are built once in static fields and shared by every test
 * instance.
 */
package no.zenlara.cheetah.ast.tests;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAtomic;

public class Atomic_Test extends TestCase {
    /**
     * The casts need the factory results to implement IAtomic; a failure here shows up when the
     * class is first initialised, before any test runs.
     */
    final static IAtomic theFloatType = (IAtomic)ASTFactory.instance().createFloatType();
    final static IAtomic theBoolType = (IAtomic)ASTFactory.instance().createBoolType();
    final static IAtomic theIntType = (IAtomic)ASTFactory.instance().createIntType();
    final static IAtomic theStringType = (IAtomic)ASTFactory.instance().createStringType();


    public Atomic_Test(String name) {
        super(name);
    }


    /**
     * JUnit 3 turns every public test* method into a test; the class object is looked up once by
     * name and cached in atomicTestClass for later calls.
     */
    public static Test suite() {
        return new TestSuite(atomicTestClass == null
                                 ? atomicTestClass = classForName("no.zenlara.cheetah.ast.tests.Atomic_Test")
                                 : atomicTestClass);
    }
    static Class atomicTestClass;


    public void testFloatName() {
        // == compares references, so this passes only when getName returns the same String
        // instance as the literal, as with interned constants.
        Assert.assertTrue(theFloatType.getName() == "float");
    }

    public void testFloatType() {
        Assert.assertTrue(theFloatType.getType() == "float");
    }


    public void testBoolName() {
        Assert.assertTrue(theBoolType.getName() == "bool");
    }

    public void testBoolType() {
        Assert.assertTrue(theBoolType.getType() == "bool");
    }


    public void testIntName() {
        Assert.assertTrue(theIntType.getName() == "int");
    }

    public void testIntType() {
        Assert.assertTrue(theIntType.getType() == "int");
    }


    public void testStringName() {
        Assert.assertTrue(theStringType.getName() == "string");
    }

    public void testStringType() {
        Assert.assertTrue(theStringType.getType() == "string");
    }


    /**
     * Wraps the checked ClassNotFoundException in an Error so suite can call this without a throws
     * clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
