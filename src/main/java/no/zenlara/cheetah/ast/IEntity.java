/*
 * Declared entity type with an optional single super and a body of attributes and collections.
 * Member queries come in three scopes: own, inherited (ancestors top-down) and all (inherited then
 * own), with variants that keep only plain attributes or only collections. The remaining methods
 * answer hierarchy and type-usage questions that emitters need.
 */
package no.zenlara.cheetah.ast;

import java.util.Enumeration;
import java.util.Iterator;

public interface IEntity extends IType {

    Enumeration getAttributes();

    Enumeration getOnlyAttributes();

    Enumeration getCollections();

    Enumeration getInheritedAttributes();

    Enumeration getInheritedOnlyAttributes();

    Enumeration getAllAttributes();

    Enumeration getAllOnlyAttributes();

    Enumeration getAllCollections();

    boolean hasMembers();

    boolean hasAttributes();

    IEntity getSuper();

    IEntity getTopSuper();

    Enumeration getSubs();

    String getSuperName();

    boolean hasSuper();

    boolean isRoot();

    boolean hasCollection();

    boolean hasEnum();

    Enumeration getAllEnums();

    Enumeration getAllAtomicTypes();

    boolean usesString();

    boolean usesByteArray();

    Iterator getEntityAttributeNames();
    
    Enumeration getEntitiesUsed();
}
