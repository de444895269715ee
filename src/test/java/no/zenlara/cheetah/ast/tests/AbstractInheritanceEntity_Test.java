/*
 * Shared fixture for the inheritance tests: genEntities builds a small tree of entities, and
 * subclasses read the resulting fields in their test methods. The tree is superE at the top, then
 * theE below it, then subR and subL below theE, then subSubR below subR. Only superE declares an
 * attribute, so every other entity holds attributes only by inheritance. This class declares no
 * test methods or suite of its own.
 */
package no.zenlara.cheetah.ast.tests;

import java.util.Vector;

import junit.framework.TestCase;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.ITypeUsage;


public class AbstractInheritanceEntity_Test extends TestCase {

    /**
     * These fields are set by genEntities, and JUnit 3 makes a fresh instance for each test
     * method, so a subclass test must call genEntities before reading them or they are null.
     */
    protected IEntity superE;
    protected IEntity theE;
    protected IEntity subL;
    protected IEntity subR;
    protected IEntity subSubR;
    protected ICollection collAtt;
    protected IEntity aEntity;
    protected IAttribute stringAtt;


    public AbstractInheritanceEntity_Test(String name) {
        super(name);
    }


    /**
     * Each entity gets its parent as a type usage wrapping the parent entity, so parents must be
     * created before their children. Only superE passes true as the last argument, the flag that
     * isRoot reports in the other entity tests.
     */
    protected void genEntities() {

        ITypeUsage usage = ASTFactory.instance().createTypeUsage(
            ASTFactory.instance().createStringType());
        stringAtt = ASTFactory.instance().createAttribute(usage, "myString");
        Vector attVec = new Vector();
        attVec.add(stringAtt);
        superE = ASTFactory.instance().createEntity("superE",
                                                    null,
                                                    attVec,
                                                    true);

        theE = ASTFactory.instance().createEntity("theE",
                                                  ASTFactory.instance().createTypeUsage(superE),
                                                  new Vector(),
                                                  false);
        subR = ASTFactory.instance().createEntity("subR",
                                                  ASTFactory.instance().createTypeUsage(theE),
                                                  new Vector(),
                                                  false);
        subL = ASTFactory.instance().createEntity("subL",
                                                  ASTFactory.instance().createTypeUsage(theE),
                                                  new Vector(),
                                                  false);
        subSubR = ASTFactory.instance().createEntity("subSubR",
                                                     ASTFactory.instance().createTypeUsage(subR),
                                                     new Vector(),
                                                     false);
    }
}
