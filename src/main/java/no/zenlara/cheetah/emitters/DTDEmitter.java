/*
 * Writes one DTD file per root entity of the AST, all within the constructor, while the emitter
 * callbacks do nothing. For each root, genEntity declares the entity's element and then, through
 * genNeededConstructs, its entity collections, the entities it uses (recursing into genEntity) and
 * its enums. The atomic types and the atomic or enum collection types met along the way are only
 * collected in tables and written at the end of the file. The five tables are reset per root, so
 * each file is complete on its own and a shared entity is declared again in every file that needs
 * it.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAtomic;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;
import no.zenlara.cheetah.ast.IType;

/**
 * Emits one DTD file per root entity.
 */
class DTDEmitter extends SingleStreamEmitter implements IEmitter {
    private JavaHelper    javaHelper = new JavaHelper();
    private Hashtable     entitiesGenerated;
    private Hashtable     entityCollectionsGenerated;
    private Hashtable     enumsGenerated;
    private Hashtable     atomicsUsed;
    private Hashtable     atomicsCollectionsUsed;
    
    DTDEmitter(File gendir,
               String name) {
        super(gendir); 
        // The AST is read from the ASTFactory singleton, so it has to be built before this emitter
        // is constructed.
        Enumeration rootEntities = ASTFactory.instance().getAST().getRootEntities();
        while (rootEntities.hasMoreElements()) {
            genRootEntity((IEntity)rootEntities.nextElement());
        }
    }

    private void genRootEntity(IEntity entity) {
        entitiesGenerated = new Hashtable();
        entityCollectionsGenerated = new Hashtable();
        enumsGenerated    = new Hashtable();
        atomicsUsed       = new Hashtable();
        atomicsCollectionsUsed = new Hashtable();
        
        String name = entity.getName();
        open(name + ".dtd"); 
        out().println("<!--");
        out().println("  DTD for " + name);
        out().println("  -->");
        out().println();
        genEntity(entity);
        genAtomicCollectionUsed();
        genAtomicTypesUsed();
        close();
    }
    
    /**
     * Keyed by type name: the first type seen under a name is kept and later ones are ignored.
     */
    private void addToAtomic(Enumeration atomicTypesUsed) {
        while(atomicTypesUsed.hasMoreElements()) {
            IAtomic atomicType = (IAtomic)atomicTypesUsed.nextElement();
            if (!atomicsUsed.containsKey(atomicType.getName())) {
                atomicsUsed.put(atomicType.getName(), atomicType);
            }
        }
    }
    
    private void addToAtomicCollections(IType atomicCollectionUsed) {
        if (!atomicsCollectionsUsed.containsKey(atomicCollectionUsed.getName())) {
            atomicsCollectionsUsed.put(atomicCollectionUsed.getName(), atomicCollectionUsed);
        }
    }

    private void genAtomicCollectionUsed() {
        // Hashtable enumeration order is unspecified, so the order of these declarations can vary;
        // the heading is written only when the table is not empty.
        Enumeration atomics = atomicsCollectionsUsed.elements();

        if (atomics.hasMoreElements()) {
            out().println("<!-- Atomic collections from Cheetah used -->\n");
        }
        while(atomics.hasMoreElements()) {
            IType atomicCollectionUsed = (IType)atomics.nextElement();
            // For a type named Foo this declares FooCollection as zero or more Foo elements, with
            // a required name attribute.
            out().println("<!ELEMENT " + 
                          atomicCollectionUsed.getName() + "Collection (" + 
                          atomicCollectionUsed.getName() + ")*>");
            out().println("<!ATTLIST " + atomicCollectionUsed.getName() + "Collection name CDATA #REQUIRED>\n");
            out().println("");
        }
    }
    
    private void genAtomicTypesUsed() {
        Enumeration atomicTypesUsed = atomicsUsed.elements();

        if (atomicTypesUsed.hasMoreElements()) {
            out().println("<!-- Atomic types from Cheetah used -->\n");
        }
        while(atomicTypesUsed.hasMoreElements()) {
            IAtomic atomicType = (IAtomic)atomicTypesUsed.nextElement();
            // Atomic values are carried in attributes, with name optional and value required, and
            // the element has no content.
            out().println("<!ELEMENT " + atomicType.getName() + " EMPTY>");
            out().println("<!ATTLIST " + atomicType.getName());
            out().println("          name  CDATA #IMPLIED");
            out().println("          value CDATA #REQUIRED>");
            out().println("");
        }
    }
    
    private void genNeededEntities(IEntity entity) {
        // The entity is marked before recursing, so a cycle through entitiesUsed back to it stops
        // at the containsKey test below instead of recursing forever.
        entitiesGenerated.put(entity.getName(), entity);
        Enumeration entitiesUsed = entity.getEntitiesUsed();
        while (entitiesUsed.hasMoreElements()) {
            IEntity entityUsed = (IEntity) entitiesUsed.nextElement();
            
            // Checked when each used entity is reached, so one already declared deeper in an
            // earlier branch is skipped.
            if (!entitiesGenerated.containsKey(entityUsed.getName())) {
                genEntity(entityUsed);
            }
        }
    }
    
    private void genNeededEntityCollections(IEntity entity) {
        Enumeration collections = entity.getCollections();
        while (collections.hasMoreElements()) {
            ICollection collection = (ICollection) collections.nextElement();
            // Enum collections are declared like atomic ones: "<enum>Collection" of "<enum>" elements.
            if (!(collection.getType() instanceof IEntity)) {
                addToAtomicCollections(collection.getType());
            } else {
                // Entity collections: each collection element is declared once per root as a
                // repeated choice of the type's subs.
                IEntity collectionType = (IEntity)collection.getType();
                if (!entityCollectionsGenerated.containsKey(collectionType.getName())) {
                    out().print("<!ELEMENT " + collectionType.getName() + "Collection ");
                    // A collection of Shape whose subs are Circle and Square emits <!ELEMENT
                    // ShapeCollection (Circle | Square)*>.
                    genEntityChoice(collectionType);
                    
                    out().println("*>");
                    out().println("<!ATTLIST " + collectionType.getName() + 
                                  "Collection name CDATA #REQUIRED>\n");
                    
                    entityCollectionsGenerated.put(collectionType.getName(), collectionType);
                }
            }
        }
    }

    private void genNeededEnums(IEntity entity) {
        Enumeration enums = entity.getAllEnums();
        while (enums.hasMoreElements()) {
            IEnum enumm = (IEnum) enums.nextElement();
            if (!enumsGenerated.containsKey(enumm.getName())) {
                out().println("<!ELEMENT " + enumm.getName() + " EMPTY>");
                // Elements of an enum collection have no name.
                out().println("<!ATTLIST " + enumm.getName() + " name CDATA #IMPLIED");
                // Literals a and b give "value (A | B)", with no separator after the last one:
                // upper case, as the generated Java's toXML writes the constant names.
                out().print("          value (");
                Enumeration enumLiterals = enumm.getEnums();
                while(enumLiterals.hasMoreElements()) {
                    out().print(((String)enumLiterals.nextElement()).toUpperCase());
                    if (enumLiterals.hasMoreElements()) {
                        out().print(" | ");
                    }
                }
                out().println(") #REQUIRED>\n");
            }
            // Marked after the check, so later entities that use the same enum skip it.
            enumsGenerated.put(enumm.getName(), enumm);
        }
        
    }
    
    /**
     * Fixes the order of the declarations that follow an entity: its entity collections, then the
     * entities it uses, then its enums.
     */
    private void genNeededConstructs(IEntity entity) {
        genNeededEntityCollections(entity);
        genNeededEntities(entity);
        genNeededEnums(entity);
    }

    private void genEntity(IEntity entity) {
        // Atomic types are only collected here; genRootEntity writes them after the whole tree is
        // done.
        addToAtomic(entity.getAllAtomicTypes());
        
        // The content is a sequence of names derived from the attributes' types, not from the
        // attribute names: Person with a string and an int attribute gives (string, int).
        out().print("<!ELEMENT " + entity.getName() + " ");
        Enumeration attributes  = entity.getAllAttributes();
        // "first" stays true only if there are no attributes, which selects "(#PCDATA)" below: toXML
        // writes the open and close tags on lines of their own, and EMPTY would reject the line
        // break between them.
        boolean first = true;
        while (attributes.hasMoreElements()) {
            IAttribute attribute = (IAttribute) attributes.nextElement();
            if (first) {
                out().print("(");
                first = false;
            }
            genAttribute(attribute);
            if (attributes.hasMoreElements()) {
                out().print(", ");
            }
        }
        if (first) {
            out().print("(#PCDATA)");
        } else {
            out().print(")");
        }
        
        
        out().println(">");
        // Every entity element takes an optional name attribute.
        out().println("<!ATTLIST " + entity.getName() + " name CDATA #IMPLIED>");
        
        out().println();
        // Depth first: the needed constructs are declared right after this element, before control
        // returns to the caller's next item.
        genNeededConstructs(entity);
        
    }
    
    /**
     * Collections are named <type>Collection, an entity-typed attribute becomes a choice among the
     * type's subs, and enum or other types print the type name.
     */
    private void genAttribute(IAttribute attribute) {
        if  (attribute instanceof ICollection) {
            out().print(attribute.getTypeName() + "Collection");
        } else {
            if (attribute.getType() instanceof IEntity) {
                genEntityChoice((IEntity)attribute.getType());
            } else if (attribute.getType() instanceof IEnum) {
                out().print(attribute.getTypeName());
                
            } else {
                out().print(attribute.getTypeName());
            }
        }
    }
    
    /**
     * Sub names are separated by " | " with no separator after the last, inside one pair of
     * parentheses.
     */
    private void genEntityChoice(IEntity entity) {
        out().print("(");
        Enumeration subs = entity.getSubs();
        while (subs.hasMoreElements()) {
            IEntity sub = (IEntity)subs.nextElement();
            out().print(sub.getName());
            if (subs.hasMoreElements()) {
                out().print(" | ");
            }
        }
        out().print(")");
    }
    
    /**
     * All output is already written by the constructor, so the visitor callbacks have nothing to
     * do.
     */
    public void start (IEntity entity) {
    }
    
    public void end (IEntity entity) {
    }
    
    public void visit (IAttribute attr) {
    }
    
    public void visit (ICollection attr) {
    }
    
    public void visit (INode node){
    }
    
    public void visit (IEnum e) {
    }
    
    public void finished() {
    }
}
