/*
 * Base for generators of Enumerations over one entity; get returns null unless a subclass
 * overrides it.
 */
package no.zenlara.cheetah.ast;

import java.util.Enumeration;

public abstract class EnumerationGeneratorAdapter {

    public EnumerationGeneratorAdapter(IEntity entity) {
        this.entity = entity;
    }
    
    public Enumeration get() {
        return null;
    }

    protected IEntity entity;
}
