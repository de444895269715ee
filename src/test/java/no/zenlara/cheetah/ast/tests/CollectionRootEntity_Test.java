/*
 * Checks a root entity that holds one string attribute and one collection of another entity. It
 * also checks that getEntitiesUsed counts the subs of used entities as used. Each test rebuilds
 * its fixture, so tests share no state. The root entity's queries are expected to split its
 * attributes by kind: atomic types come only from the string attribute, used entities only from
 * the collection's element type, and getAttributes returns both in declaration order.
 */
package no.zenlara.cheetah.ast.tests;

import java.util.Enumeration;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAtomic;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.ITypeUsage;


public class CollectionRootEntity_Test extends TestCase {
    private IEntity myEntity;
    private ICollection collAtt;
    private IEntity aEntity;
    private IAttribute stringAtt;


    public CollectionRootEntity_Test(String name) {
        super(name);
    }


    /**
     * The string attribute goes into attVec before the collection, and testGetAttributes depends
     * on that order. aEntity is non-root with no attributes. MyEntity is created last, with true
     * as the root flag.
     */
    private void genRootStringCollection() {
        Vector attVec = new Vector();
        ITypeUsage usage = ASTFactory.instance().createTypeUsage(
            ASTFactory.instance().createStringType());
        stringAtt = ASTFactory.instance().createAttribute(usage, "myString");
        attVec.add(stringAtt);
        aEntity = ASTFactory.instance().createEntity("aEntity",
                                                     null,
                                                     new Vector(),
                                                     false);
        usage = ASTFactory.instance().createTypeUsage(aEntity);
        collAtt = ASTFactory.instance().createCollection(usage, "myColl");
        attVec.add(collAtt);
        myEntity = ASTFactory.instance().createEntity("MyEntity", null, attVec, true);
    }
    public static Test suite() {
        return new TestSuite(collectionRootEntityTestClass == null
                                 ? collectionRootEntityTestClass = classForName("no.zenlara.cheetah.ast.tests.CollectionRootEntity_Test")
                                 : collectionRootEntityTestClass);
    }
    static Class collectionRootEntityTestClass;


    public void testRoot() {
        genRootStringCollection();
        Assert.assertTrue(myEntity.isRoot());
    }


    public void testUsesString() {
        genRootStringCollection();
        Assert.assertTrue(myEntity.usesString());
    }

    public void testGetAllAtomicTypes() {
        genRootStringCollection();
        Enumeration elements = myEntity.getAllAtomicTypes();
        Assert.assertTrue(elements.hasMoreElements());
        // The collection's element is an entity, so the one atomic type expected is the string
        // type; it is compared with equals here rather than by reference.
        Assert.assertTrue(((IAtomic)elements.nextElement()).getType().equals("string"));
        Assert.assertTrue(!elements.hasMoreElements());
    }

    public void testHasCollection() {
        genRootStringCollection();
        Assert.assertTrue(myEntity.hasCollection());
    }

    public void testGetCollections() {
        genRootStringCollection();
        Enumeration elements = myEntity.getCollections();
        Assert.assertTrue(elements.hasMoreElements());
        Assert.assertTrue((ICollection)elements.nextElement() == collAtt);
        Assert.assertTrue(!elements.hasMoreElements());
    }

    public void testGetAttributes() {
        genRootStringCollection();
        Enumeration elements = myEntity.getAttributes();
        Assert.assertTrue(elements.hasMoreElements());
        // getAttributes yields the collection as well, because collAtt was added to the same
        // vector, and the order follows attVec.
        Assert.assertTrue((IAttribute)elements.nextElement() == stringAtt);
        Assert.assertTrue(elements.hasMoreElements());
        Assert.assertTrue((ICollection)elements.nextElement() == collAtt);
        Assert.assertTrue(!elements.hasMoreElements());
    }


    public void testGetEntitiesUsed() {
        genRootStringCollection();
        Enumeration elements = myEntity.getEntitiesUsed();
        Assert.assertTrue(elements.hasMoreElements());
        // aEntity is reached only through the collection's type usage, which is the only entity
        // reference in MyEntity.
        Assert.assertTrue((IEntity)elements.nextElement() == aEntity);
        Assert.assertTrue(!elements.hasMoreElements());
    }

    /**
     * Three used entities with three subs each: the subs added while the used ones are walked
     * must all be found, twelve in all.
     */
    public void testGetEntitiesUsedKeepsEverySub() {
        ASTFactory f = ASTFactory.instance();
        Vector attVec = new Vector();
        for (int i = 0; i < 3; i++) {
            IEntity part = f.createEntity("part" + i, null, new Vector(), false);
            for (int j = 0; j < 3; j++) {
                // The subs are kept in no variable and never passed to whole, so the expected
                // count relies on the factory linking each sub to its part.
                f.createEntity("part" + i + "sub" + j, f.createTypeUsage(part), new Vector(), false);
            }
            // Each part enters whole as a plain attribute typed by that part, giving three used
            // entities; with three subs each, the total is 3 + 9 = 12.
            attVec.add(f.createAttribute(f.createTypeUsage(part), "p" + i));
        }
        int found = 0;
        Enumeration e = f.createEntity("whole", null, attVec, true).getEntitiesUsed();
        // The update clause advances the enumeration, so the body only counts; elements are not
        // inspected, and duplicates would be counted too.
        for (; e.hasMoreElements(); e.nextElement()) {
            found++;
        }
        Assert.assertEquals(12, found);
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
