/*
 * Process-wide registry that maps type names to IType nodes. instance() creates it lazily and
 * preloads the built-in atomic types through ASTFactory. Forward references are handled by parking
 * unbound ITypeUsage objects under their name with addTypeNeeded; a later addType for that name
 * binds every parked usage and forgets them. clear() drops the singleton, so the next instance()
 * starts again with only the built-ins.
 */
package no.zenlara.cheetah.ast;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SymbolTable {
    
    private static SymbolTable getInstance() {
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public static SymbolTable instance() {
        if (getInstance() == null) {
            instance = new SymbolTable();
            // init runs right after assignment, so the first returned table already holds the six
            // built-in types.
            getInstance().init();
        }
        return getInstance();
    }

    private static SymbolTable instance;

    //-------------------------------------------------------------------------

    private SymbolTable() {
        symbols = new Hashtable();
        neededSymbols = new Hashtable();
    }

    private void init() {
        addType("int", ASTFactory.instance().createIntType());
        addType("string", ASTFactory.instance().createStringType());
        addType("float", ASTFactory.instance().createFloatType());
        addType("bool", ASTFactory.instance().createBoolType());
        addType("bytearray",
            ASTFactory.instance().createByteArrayType());
        addType("longint", ASTFactory.instance().createLongIntType());
    }

    public void addType(String name, IType type) {
        // Binding happens only here. A usage parked after its name is already registered is never
        // bound, because addTypeNeeded does not consult symbols.
        if (neededSymbols.containsKey(name) == true) {
            Enumeration enumeration = ((Vector) (neededSymbols.get(name))).elements();
            while (enumeration.hasMoreElements() == true) {
                ITypeUsage usage = (ITypeUsage) enumeration.nextElement();
                usage.setType(type);
            }
            neededSymbols.remove(name);
        }
        
        // Registering an existing name replaces the earlier type.
        symbols.put(name, type);
    }

    public void addTypeNeeded(String name, ITypeUsage typeNeededUsage) {

        // Keeps one Vector per name in registration order; a usage parked twice is simply bound
        // twice.
        if (neededSymbols.containsKey(name) == false) {
            Vector vector = new Vector();
            vector.add(typeNeededUsage);
            neededSymbols.put(name, vector);
        } else {            
            Vector vector = (Vector) neededSymbols.get(name);
            vector.add(typeNeededUsage);
        }
    }

    /**
     * Order follows the Hashtable's keys, which is unspecified.
     */
    public Enumeration allEntityNames() {
        Vector names = new Vector();

        Enumeration enumeration = symbols.keys();
        while (enumeration.hasMoreElements()) {
            String name = (String) enumeration.nextElement();
            Object object = symbols.get(name);
            if (object instanceof IEntity) {
                names.add(name);
            }
        }

        return names.elements();
    }

    public Enumeration allEntities() {
        Vector entities = new Vector();

        Enumeration enumeration = symbols.elements();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof IEntity) {
                entities.add(object);
            }
        }

        return entities.elements();
    }

    public Enumeration allAtomicTypes() {
        Vector atomicTypes = new Vector();

        Enumeration enumeration = symbols.elements();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            if (object instanceof IAtomic) {
                atomicTypes.add(object);
            }
        }

        return atomicTypes.elements();
    }

    /**
     * Names used as types but not declared (yet).
     */
    Enumeration neededTypeNames() {
        // The keys are exactly the names passed to addTypeNeeded and not yet to addType.
        return neededSymbols.keys();
    }

    public boolean isEntity(String name) {
        // False for unknown names, since get returns null and null is never an instance.
        return (symbols.get(name) instanceof IEntity);
    }

    public boolean isEnum(String name) {
        return (symbols.get(name) instanceof IEnum);
    }

    public boolean isAtomic(String name) {
        return (symbols.get(name) instanceof IAtomic);
    }

    /**
     * Returns null for unknown names.
     */
    public IType findType(String name) {
        return (IType) (symbols.get(name));
    }

    //-------------------------------------------------------------------------
    // 'PRIVATE'
    //-------------------------------------------------------------------------
    private Hashtable symbols;
    private Hashtable neededSymbols;
}
