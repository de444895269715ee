/*
 * Checks the defaults of an entity with no super, no attributes and a false root flag: every query
 * on it must come back empty, false or null. Each test calls genEmpty first to build that entity
 * under the name simple.
 */
package no.zenlara.cheetah.ast.tests;

import java.util.Enumeration;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IEntity;


public class SimpleEntity_Test extends TestCase {
    private IEntity myEntity;


    public SimpleEntity_Test(String name) {
        super(name);
    }


    private void genEmpty() {
        // Passing null as the super usage means no super entity; the empty vector gives no
        // attributes, collections, enums, atomic types or used entities.
        myEntity = ASTFactory.instance().createEntity("simple", null, new Vector(), false);
    }
    public static Test suite() {
        return new TestSuite(simpleEntityTestClass == null
                                 ? simpleEntityTestClass = classForName("no.zenlara.cheetah.ast.tests.SimpleEntity_Test")
                                 : simpleEntityTestClass);
    }
    static Class simpleEntityTestClass;


    public void testNotRoot() {
        genEmpty();
        Assert.assertTrue(!myEntity.isRoot());
    }


    public void testNoAttributes() {
        genEmpty();
        Assert.assertTrue(!myEntity.getAttributes().hasMoreElements());
    }


    public void testNoCollections() {
        genEmpty();
        Assert.assertTrue(!myEntity.getCollections().hasMoreElements());
    }


    public void testNoInheritedAttributes() {
        genEmpty();
        Assert.assertTrue(!myEntity.getInheritedAttributes().hasMoreElements());
    }


    public void testNoEnums() {
        genEmpty();
        Assert.assertTrue(!myEntity.hasEnum());
    }

        
    public void testNoHasCollection() {
        genEmpty();
        Assert.assertTrue(!myEntity.hasCollection());
    }


    public void testNoGetAllAtomicTypes() {
        genEmpty();
        // With no attributes, no atomic types are collected, so the enumeration must be empty
        // rather than null.
        Assert.assertTrue(!myEntity.getAllAtomicTypes().hasMoreElements());
    }

        
    public void testNoGetEntityAttributesNames() {
        // Builds the entity but asserts nothing, so it fails only if genEmpty throws.
        genEmpty();
    }


    public void testNoGetEntitiesUsed() {
        genEmpty();
        Assert.assertTrue(!myEntity.getEntitiesUsed().hasMoreElements());
    }


    public void testNoSubs() {
        genEmpty();
        // getSubs includes the entity itself, so even with no subclasses it yields exactly one
        // element, myEntity.
        Enumeration subs = myEntity.getSubs();
        Assert.assertTrue(subs.hasMoreElements());
        Assert.assertTrue((IEntity)subs.nextElement() == myEntity);
        Assert.assertTrue(!subs.hasMoreElements());
    }

        
    public void testNoUsesString() {
        genEmpty();
        // usesString must be false when no attribute has the string type.
        Assert.assertTrue(!myEntity.usesString());
    }


    public void testNoGetAllEnums() {
        genEmpty();
        // getAllEnums must yield an empty enumeration, consistent with hasEnum being false.
        Assert.assertTrue(!myEntity.getAllEnums().hasMoreElements());
    }


    public void testName() {
        genEmpty();
        Assert.assertTrue(myEntity.getName().equals("simple"));
    }

        
    public void testNullSuperName() {
        genEmpty();
        // With no super, getSuperName and getSuper are both expected to return null.
        Assert.assertTrue(myEntity.getSuperName() == null);
    }

        
    public void testNullSuper() {
        genEmpty();
        Assert.assertTrue(myEntity.getSuper() == null);
    }

        
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
