/*
 * Checks getInheritedAttributes across the tree from genEntities. Every entity below superE, at
 * depth one, two or three, must yield exactly the one attribute declared on superE, while superE
 * itself yields nothing.
 */
package no.zenlara.cheetah.ast.tests;

import java.util.Enumeration;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.IAttribute;


public class InheritedAttributesEntity_Test extends AbstractInheritanceEntity_Test {
    public InheritedAttributesEntity_Test(String name) {
        super(name);
    }


    public static Test suite() {
        return new TestSuite(inheritedAttributesEntityTestClass == null
                                 ? inheritedAttributesEntityTestClass = classForName("no.zenlara.cheetah.ast.tests.InheritedAttributesEntity_Test")
                                 : inheritedAttributesEntityTestClass);
    }
    static Class inheritedAttributesEntityTestClass;


    public void testEntitiesUsed() {
        // Builds the tree but asserts nothing, so it fails only if genEntities throws.
        genEntities();
    }


    public void testInhertiedAttributes() {
        genEntities();
        Enumeration elements = subSubR.getInheritedAttributes();
        Assert.assertTrue(elements.hasMoreElements());
        // subSubR reaches stringAtt through subR and theE, so the lookup must follow supers more
        // than one level up. The single element also means the intermediate levels add no
        // duplicates.
        Assert.assertTrue(stringAtt == (IAttribute)elements.nextElement());
        Assert.assertTrue(!elements.hasMoreElements());

        elements = subR.getInheritedAttributes();
        Assert.assertTrue(elements.hasMoreElements());
        Assert.assertTrue(stringAtt == (IAttribute)elements.nextElement());
        Assert.assertTrue(!elements.hasMoreElements());
        
        // subL shares theE with subR and must still yield the same single attribute.
        elements = subL.getInheritedAttributes();
        Assert.assertTrue(elements.hasMoreElements());
        Assert.assertTrue(stringAtt == (IAttribute)elements.nextElement());
        Assert.assertTrue(!elements.hasMoreElements());

        elements = theE.getInheritedAttributes();
        Assert.assertTrue(elements.hasMoreElements());
        Assert.assertTrue(stringAtt == (IAttribute)elements.nextElement());
        Assert.assertTrue(!elements.hasMoreElements());

        // superE's own attribute does not count as inherited, and with no super the enumeration is
        // empty.
        Assert.assertTrue(!superE.getInheritedAttributes().hasMoreElements());
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
