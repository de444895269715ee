/*
 * Models a declared entity: a name, an optional single super reached through an ITypeUsage, and a
 * body Vector that mixes plain attribute nodes with collection nodes. Most queries build a fresh
 * Vector on each call and return its Enumeration. Own members come straight from the body,
 * inherited ones come from walking the super chain, and the 'all' forms put inherited members
 * before own ones, with filters that keep or drop collections. getSubs scans every entity in
 * SymbolTable and caches the result, so it should run only after all entities are registered.
 * emitt drives an emitter over the own attributes between start and end.
 */
package no.zenlara.cheetah.ast;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import no.zenlara.cheetah.emitters.IEmitter;

class Entity extends Type implements IEntity {

    static final long serialVerionUID = 1L;

    private void setRoot(boolean root) {
        this.root = root;
    }

    private void setTheSuper(ITypeUsage theSuper) {
        this.theSuper = theSuper;
    }

    private void setBody(Vector body) {
        this.body = body;
    }
    
    /**
     * The body Vector is stored as given rather than copied, so later changes to it show through
     * every query. subs starts null to mark the subtype cache as not yet built.
     */
    Entity(String name, ITypeUsage theSuper, Vector body, boolean root) {
        super(name);

        setTheSuper(theSuper);
        setBody(body);
        setRoot(root);

        subs = null;
    }

    /**
     * Own members in declaration order, collections included, enumerated directly from the stored
     * body.
     */
    public Enumeration getAttributes() {
        return body.elements();
    }

    /**
     * Drops nodes of the package's Collection class and keeps the plain attributes in body order.
     */
    public Enumeration getOnlyAttributes() {
        Vector allAttributes = new Vector();

        Enumeration enumeration = getAttributes();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof Collection == false) {
                allAttributes.add(object);
            }
        }

        return allAttributes.elements();
    }

    public Enumeration getInheritedAttributes() {
        
        // A stack reverses the upward walk so the farthest ancestor's attributes come first. For
        // C: B: A the walk pushes B and then A, then pops A before B, yielding A's attributes
        // followed by B's. The walk stops at the first entity whose getSuper is null.
        Stack entitiesStack = new Stack();
        
        IEntity entity = getSuper();
        while (entity != null)
        { 
            entitiesStack.push(entity);
            entity = entity.getSuper();
        }

        Vector inhertedAttributes = new Vector();
        
        while (entitiesStack.empty() == false) {
            entity = (IEntity) entitiesStack.pop();

            // Only each ancestor's own body is read, so no ancestor's members are collected twice.
            Enumeration attributeEnum = entity.getAttributes();
            while (attributeEnum.hasMoreElements()) {
                inhertedAttributes.add(attributeEnum.nextElement());
            }
        }

        return inhertedAttributes.elements();
    }

    /**
     * Filters the inherited members by testing against the ICollection interface rather than the
     * Collection class.
     */
    public Enumeration getInheritedOnlyAttributes() {
        Vector attributeVector = new Vector();

        Enumeration enumeration = getInheritedAttributes();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof ICollection == false) {
                attributeVector.add(object);
            }
        }

        return attributeVector.elements();
    }

    /**
     * Inherited members come first (top ancestor down), then own ones. A name declared both in an
     * ancestor and here appears twice, since nothing is deduplicated.
     */
    public Enumeration getAllAttributes() {
        Vector all = new Vector();

        Enumeration inherented = getInheritedAttributes();
        while (inherented.hasMoreElements()) {
            all.add(inherented.nextElement());
        }

        Enumeration current = getAttributes();
        while (current.hasMoreElements()) {
            all.add(current.nextElement());
        }

        return all.elements();
    }

    public Enumeration getAllOnlyAttributes() {

        Vector attributeVector = new Vector();

        Enumeration enumeration = getAllAttributes();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof Collection == false) {
                attributeVector.add(object);
            }
        }

        return attributeVector.elements();
    }

    /**
     * Own collections only; getAllCollections adds the inherited ones.
     */
    public Enumeration getCollections() {
        Vector collections = new Vector();

        Enumeration enumeration = getAttributes();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof Collection) {
                collections.add(object);
            }
        }

        return collections.elements();
    }

    public Enumeration getAllCollections() {
        Vector collections = new Vector();

        Enumeration enumeration = getAllAttributes();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof Collection) {
                collections.add(object);
            }
        }

        return collections.elements();
    }

    /**
     * theSuper is only a usage that SymbolTable.addType binds later. Until then TypeUsage.getType
     * is null, so this returns null even though hasSuper is already true. A super bound to a
     * non-entity type makes the cast throw ClassCastException.
     */
    public IEntity getSuper() {
        if (theSuper == null) {
            return null;
        } else {
            return (IEntity) (theSuper.getType());
        }
    }

    /**
     * Returns null rather than this entity when there is no super. Otherwise it returns the end of
     * the chain, for example A for C: B: A.
     */
    public IEntity getTopSuper() {
        IEntity entity = getSuper();
        if (entity == null) {
            return null;
        }
        
        while (entity.getSuper() != null) {
            entity = entity.getSuper();
        }

        return entity;
    }

    /**
     * True if any own or inherited member exists, collections included.
     */
    public boolean hasMembers() {
        return ((getAllAttributes().hasMoreElements() == true));
    }

    /**
     * Like hasMembers but ignores Collection nodes; it builds the full filtered list just to test
     * for one element.
     */
    public boolean hasAttributes() {
        return getAllOnlyAttributes().hasMoreElements();
    }

    /**
     * Only returns the flag passed at construction; nothing here derives it.
     */
    public boolean isRoot() {
        return root;
    }

    /**
     * Gives the name as written, which is available even before the super usage is bound, unlike
     * getSuper.
     */
    public String getSuperName() {
        if (theSuper != null) {
            return theSuper.getTypeName();
        } else {
            return null;
        }
    }

    public boolean hasSuper() {
        return (theSuper != null);
    }

    /**
     * The result is this entity followed by every direct or indirect subtype. It is built once and
     * cached in subs, so entities registered after the first call are never picked up.
     */
    public Enumeration getSubs() {
        if (subs == null) {
            subs = new Vector();

            // Keying by name stops duplicates when several subtypes share intermediate ancestors.
            Hashtable table = new Hashtable();

            table.put(getName(), this);
            subs.add(this);

            Enumeration entityEnum = SymbolTable.instance().allEntities();
            while (entityEnum.hasMoreElements() == true) {
                IEntity thisEntity = (IEntity) entityEnum.nextElement();

                // chain holds thisEntity and its ancestors up to and including this. Reaching this
                // proves every chain entry below it is a subtype. For A.getSubs with C: B: A, C's
                // chain is C, B, A, so C and B are added while A is already present; B's chain
                // then adds nothing.
                Vector chain = new Vector();
                boolean foundSub = false;
                chain.add(thisEntity);

                IEntity tmpEnt = thisEntity.getSuper();
                while (tmpEnt != null) {
                    chain.add(tmpEnt);
                    
                    if (tmpEnt == this) {
                        foundSub = true;
                        break;
                    }
                    tmpEnt = tmpEnt.getSuper();
                }

                if (foundSub == true) {
                    Enumeration subEnum = chain.elements();
                    while (subEnum.hasMoreElements() == true) {
                        IEntity temp = (IEntity) subEnum.nextElement();
                        if (table.containsKey(temp.getName()) == false) {
                            table.put(temp.getName(), temp);
                            subs.add(temp);
                        }
                    }
                }
            }
        }

        return subs.elements();
    }

    /**
     * Looks at inherited and own members and stops at the first Collection node.
     */
    public boolean hasCollection() {
        boolean hasCollection = false;

        Enumeration enumeration = getAllAttributes();
        while ((enumeration.hasMoreElements() == true) &&
               (hasCollection == false)) {
            Object node = enumeration.nextElement();
            if (node instanceof Collection) {
                hasCollection = true;
            }
        }

        return hasCollection;
    }

    /**
     * Unlike hasCollection, this checks only own members. Body nodes that are not Attribute
     * instances are skipped, but every element must still be an INode or the cast throws.
     */
    public boolean hasEnum() {
        boolean result = false;

        Enumeration enumeration = getAttributes();
        while ((enumeration.hasMoreElements() == true) &&
               (result == false)) {
            INode node = (INode) enumeration.nextElement();
            if (node instanceof Attribute) {
                IAttribute attribute = (IAttribute) node;
                if (attribute.getType() instanceof IEnum) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Matches the keyword from IAtomic.getType, for example "string" from StringType, across own
     * and inherited attributes.
     */
    public boolean usesString() {
        Enumeration enumeration = getAllAtomicTypes();
        while (enumeration.hasMoreElements() == true) {
            IAtomic atomicType = (IAtomic) enumeration.nextElement();
            if (atomicType.getType().equals("string") == true) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as usesString, looking for the "bytearray" keyword.
     */
    public boolean usesByteArray() {
        Enumeration enumeration = getAllAtomicTypes();
        while (enumeration.hasMoreElements() == true) {
            IAtomic atomicType = (IAtomic) enumeration.nextElement();
            if (atomicType.getType().equals("bytearray") == true) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds one entry per own or inherited attribute with an atomic type, so the same type object
     * can appear several times. Every member, collections included, is cast to IAttribute.
     */
    public Enumeration getAllAtomicTypes() {
        Enumeration enumerator = getAllAttributes();
        Vector atomicVector = new Vector();

        while (enumerator.hasMoreElements() == true) {
            IAttribute attr = (IAttribute) enumerator.nextElement();
            IType type = attr.getType();
            if (type instanceof IAtomic) {
                atomicVector.add(type);
            }
        }

        return atomicVector.elements();
    }

    /**
     * Same walk as getAllAtomicTypes, keeping enum types, with duplicates when several attributes
     * share one enum.
     */
    public Enumeration getAllEnums() {
        Enumeration enumerator = getAllAttributes();
        Vector enumVector = new Vector();

        while (enumerator.hasMoreElements() == true) {
            IAttribute attr = (IAttribute) enumerator.nextElement();
            IType type = attr.getType();
            if (type instanceof IEnum) {
                enumVector.add(type);
            }
        }

        return enumVector.elements();
    }

    /**
     * Distinct names of entity types used by own attributes; the HashSet gives no order.
     */
    public Iterator getEntityAttributeNames() {

        Set entities = new HashSet();
        
        Enumeration attributes = getAttributes();
        while (attributes.hasMoreElements()) {
            IAttribute attribute = (IAttribute) attributes.nextElement();
            IType type = attribute.getType();
            if (type instanceof IEntity) {
                entities.add(type.getName());
            }
        }
        
        return entities.iterator();
    }
    
    /**
     * Entity types referenced by own attributes plus all their subtypes, keyed by name so each
     * appears once.
     */
    public Enumeration getEntitiesUsed() {
        
        Hashtable t = new Hashtable();

        Enumeration attributes = getAttributes();
        while (attributes.hasMoreElements()) {
            IAttribute attribute = (IAttribute) attributes.nextElement();
            IType type = attribute.getType();
            if (type instanceof IEntity) {
                t.put(type.getName(), type);
            }
        }

        // Iterates over a snapshot of the values so entries added below never join the loop.
        // Nothing is lost, because getSubs is already transitive.
        Enumeration enumeration = new Vector(t.values()).elements();
        while (enumeration.hasMoreElements()) {
            IEntity entity = (IEntity) enumeration.nextElement();
            Enumeration subEnum = entity.getSubs();
            while(subEnum.hasMoreElements()) {
                IEntity sub = (IEntity) subEnum.nextElement();
                // containsValue skips subtypes already present, including each entity itself,
                // which getSubs lists first.
                if (t.containsValue(sub) == false) {
                    t.put(sub.getName(), sub);
                }
            }
        }

        // Hashtable order, so callers get no defined ordering.
        return t.elements();
    }
    
    /**
     * Only own attributes are emitted, each through its own emitt; inherited ones are not.
     */
    public void emitt(IEmitter emitter) {

        emitter.start(this);

        Enumeration enumeration = getAttributes();
        while (enumeration.hasMoreElements()) {
            INode atts = (INode) enumeration.nextElement();
            atts.emitt(emitter);
        }

        emitter.end(this);
    }

    /**
     * For super A and one member x this yields "entity B: A\n{\n    x;\n};\n", using each member's
     * toString.
     */
    public String toString() {

        String result = "entity " + getName();
        if (getSuperName() != null) {
            result += ": " + getSuperName();
        }
        result += "\n{\n";

        Enumeration enumAtt = getAttributes();
        while (enumAtt.hasMoreElements()) {
            result += "    " + enumAtt.nextElement() + ";\n";
        }

        result += "};\n";

        return result;
    }
    
    //-------------------------------------------------------------------------
    // 'PRIVATE'
    //-------------------------------------------------------------------------

    private ITypeUsage theSuper;
    private Vector subs;
    /**
     * Holds attribute and collection nodes in declaration order; every own-member query reads from
     * it.
     */
    private Vector body;
    private boolean root;
    
}
