/*
 * Generates one C# class file per entity for the .NET side. start opens ClassName.cs and writes
 * the usings, the namespace, the class header and the constructors. The visit methods then add a
 * protected field with accessor methods for each attribute or collection. end adds the network
 * read, write and message-code methods, closes both open braces and closes the stream. Calls must
 * run start, then the visits, then end for each entity. The indent level changed by inc and dec is
 * shared by these methods and their anonymous generators, so every inc must be matched by a dec.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.EnumerationGeneratorAdapter;
import no.zenlara.cheetah.ast.IAtomic;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;
import no.zenlara.cheetah.ast.StringGeneratorAdapter;

/**
 * Driven as a visitor: each entity gets start, its attribute and collection visits, then end, all
 * writing into the single stream opened by start.
 */
class DotNetImplEmitter extends SingleStreamEmitter implements IEmitter {

    /**
     * Supplies every generated name: class names, getter and setter names, C# type mappings, and
     * the reader and writer method names for atomic types.
     */
    private DotNetHelper dotnetHelper;
    private String proname;
    /**
     * Emitted verbatim as the namespace enclosing each generated class.
     */
    private String dotnetNS;

    /**
     * Reads the naming settings once and sends the base emitter the .NET directory from params, so
     * each later open call names only the file.
     */
    DotNetImplEmitter(IParams params) {
        super(params.getDotNetDir());
        proname = params.getName();
        dotnetNS = params.getDotNetNS();
        dotnetHelper = new DotNetHelper();
    }

    /**
     * Writes everything up to and including the constructors and leaves the namespace and class
     * bodies open for the visit calls and end.
     */
    public void start(IEntity node) {
        String className = dotnetHelper.genClassName(node.getName());
        open(className+".cs");
        out().println(dotnetHelper.genFileHeader(className));
        // ArrayList lives in System.Collections, so that using line is emitted only for entities
        // that declare collections.
        if(node.hasCollection())
            out().println("using System.Collections;");
        out().println("using no.zenlara.cheetah;");
        out().println("namespace " + dotnetNS + " { \n");
        
        // The two inc calls in start, one for the namespace and one for the class body, are
        // balanced by the two dec calls in end.
        inc();       
        out().print("class " + className);

        // Inheritance: derive from the superclass if there is one, always implement the interface.
        if (node.hasSuper()) {
            out().print(" :  " + dotnetHelper.genClassName(node.getSuperName()));
            out().println(", I" + className);
        }
        else 
            out().println(": I" + className);

        out().println("{");
        inc();

        // Constructor
        generateConstructor(node);

        // Constructor with reader.
        genStreamConstructor(node);
    }

    /**
     * Runs after every visit, so the serialization methods follow all fields and accessors in the
     * generated class. It must run last because it closes the stream.
     */
    public void end(IEntity node) {
        // Generate network read/write operations.
        genReadObject(node);
        genWriteObject(node);
        genGetMsgCode(node);

        dec();
        out().println("}");
        dec();
        out().println("}");
        close();
    }

    /**
     * Enum-typed attributes use the generated enum class name from genClassName, while every other
     * type goes through mapTypeName to a C# type. Both cases emit the same field, getter and
     * setter shape.
     */
    public void visit(IAttribute a) {
        if (a.getType() instanceof IEnum) {
            out().println(indent() + "protected " + dotnetHelper.genClassName(a.getTypeName()) + " " + a.getName() + ";\n");

            out().println(indent() + "public " + dotnetHelper.genClassName(a.getTypeName()) + " " + dotnetHelper.genGetMethodName(a.getName()) + "() {");
            inc();
            out().println(indent() + "return " + a.getName() + ";");
            dec();
            out().println(indent() + "}\n");

            out().println(indent() + "public void " + dotnetHelper.genSetMethodName(a.getName()) + "(" + dotnetHelper.genClassName(a.getTypeName()) + " v) {");
            inc();
            out().println(indent() + a.getName() + " = v;");
            dec();
            out().println(indent() + "}\n");
        }
        else {
            // The field is protected rather than private, so generated subclasses can assign and
            // read inherited attributes directly.
            out().println(indent() + "protected " + dotnetHelper.mapTypeName(a.getTypeName()) + " " + a.getName() + ";\n");

            out().println(indent() + "public " + dotnetHelper.mapTypeName(a.getTypeName()) + " " + dotnetHelper.genGetMethodName(a.getName()) + "() {");
            inc();
            out().println(indent() + "return " + a.getName() + ";");
            dec();
            out().println(indent() + "}\n");

            out().println(indent() + "public void " + dotnetHelper.genSetMethodName(a.getName()) + "(" + dotnetHelper.mapTypeName(a.getTypeName()) + " v) {");
            inc();
            out().println(indent() + a.getName() + " = v;");
            dec();
            out().println(indent() + "}\n");
        }
    }

    /**
     * The field is an untyped ArrayList. Only the AddTo method is typed, with its parameter set to
     * the mapped element type, so reads from the getter need casts.
     */
    public void visit(ICollection c) {
        out().println(indent() + "protected ArrayList " + c.getName() + ";\n");

        out().println(indent() + "public ArrayList " + dotnetHelper.genGetMethodName(c.getName()) + "() {");
        inc();
        out().println(indent() + "return " + c.getName() + ";");
        dec();
        out().println(indent() + "}\n");

        out().println(indent() + "public void AddTo" + dotnetHelper.genClassName(c.getName()) + "(" + dotnetHelper.mapTypeName(c.getTypeName()) + " tmp) {");
        inc();

        // For atomic element types, only the listed type names emit the Add statement. Any other
        // atomic type name leaves the AddTo body empty.
        if(c.getType() instanceof IAtomic) {
            String typeName = c.getTypeName();
            if(typeName.equals("string"))
                out().println(indent() + c.getName() + ".Add(" + "tmp" + ");");
            else if (typeName.equals("int"))
                out().println(indent() + c.getName() + ".Add(" + "tmp" + ");");
            else if (typeName.equals("float"))
                out().println(indent() + c.getName() + ".Add(" + "tmp" + ");");
            else if (typeName.equals("bool"))
                out().println(indent() + c.getName() + ".Add(" + "tmp" + ");");
            else if (typeName.equals("longint") || typeName.equals("bytearray"))
                out().println(indent() + c.getName() + ".Add(" + "tmp" + ");");
        }
        else
            out().println(indent() + c.getName() + ".Add(" + "tmp" + ");");

        dec();
        out().println(indent() + "}\n");

        // Replaces the list reference outright. The caller's list becomes the field and is not
        // copied.
        out().println(indent() + "public void Set" + dotnetHelper.genClassName(c.getName()) + "(ArrayList c) {");
        inc();
        out().println(indent() + c.getName() + " = c;");
        dec();
        out().println(indent() + "}\n");
    }

    /**
     * Always emits one constructor from the get*Attributes enumerations, with no collection
     * allocation. When the entity has collections, a second overload built from the
     * get*OnlyAttributes enumerations also allocates every collection from getCollections as a new
     * empty ArrayList.
     */
    void generateConstructor(IEntity node) { 
        generateConstructor(
            new EnumerationGeneratorAdapter(node) {
                // Each adapter defers the enumeration call to get(). The helper calls get() once
                // per loop and consumes that enumeration a single time.
                public Enumeration get() {
                    return  entity.getAllAttributes();
                }
            },
            new EnumerationGeneratorAdapter(node) {
                public Enumeration get() {
                    return  entity.getInheritedAttributes();
                } 
            },
            new EnumerationGeneratorAdapter(node) {
                public Enumeration get() {
                    return  entity.getAttributes();
                }
            }, 
            node,
            null
        );
        if(node.hasCollection()) {
            generateConstructor (
                new EnumerationGeneratorAdapter(node) {
                    public Enumeration get() {
                        return  entity.getAllOnlyAttributes();
                    }
                },
                new EnumerationGeneratorAdapter(node) {
                    public Enumeration get() {
                        return  entity.getInheritedOnlyAttributes();
                    } 
                },
                new EnumerationGeneratorAdapter(node) {
                    public Enumeration get() {
                        return  entity.getOnlyAttributes();
                    }
                }, 
                node,
                new EnumerationGeneratorAdapter(node) {
                    public Enumeration get() {
                        return  entity.getCollections();
                    }
                }
            );
        }
    }

    /**
     * allAdapter gives the parameter list, inheritedAdapter gives the names forwarded to
     * base(...), and ownAdapter gives the fields assigned in the body. For B extending A, with A
     * holding x and B holding y, the output is roughly "internal B(int x, int y) : base(x) {"
     * followed by "this.y = y;".
     */
    void generateConstructor(EnumerationGeneratorAdapter allAdapter, EnumerationGeneratorAdapter inheritedAdapter, EnumerationGeneratorAdapter ownAdapter, IEntity node, EnumerationGeneratorAdapter collectionAdapter) {
        // Gen arguments for constructor.
        StringGeneratorAdapter paramGen = new StringGeneratorAdapter() {
                public String gen(IAttribute a) {
                    if (a.getType() instanceof IEnum) 
                        return dotnetHelper.genClassName(a.getTypeName()) + " " + a.getName();
                    else 
                        return dotnetHelper.mapTypeName(a.getTypeName()) + " " + a.getName();
                }
                
                public String gen(ICollection c) {
                    return "ArrayList "+ c.getName();
                }
        };
        
        out().print(indent() + "internal " + dotnetHelper.genClassName(node.getName()) + "(");

        Enumeration all = allAdapter.get();
        while(all.hasMoreElements()) {
            // A separator is printed only while more elements remain, so the list never ends with
            // a trailing comma. An empty enumeration yields "()".
            out().print(((IAttribute)all.nextElement()).genString(paramGen));
            if(all.hasMoreElements())
                out().print(", ");
        }
        
        out().print(
                    indent() +
                    ") : base(");
        // The base call is written even without inherited attributes, which yields an empty base()
        // argument list.
        Enumeration inherited = inheritedAdapter.get();
        while(inherited.hasMoreElements()) {
            out().print(((IAttribute)inherited.nextElement()).getName());
            if(inherited.hasMoreElements())
                out().print(", ");
        }
        
        out().println(") { \n");
        
        inc();
        // Initialize instance variables.
        StringGeneratorAdapter assignGen = new StringGeneratorAdapter() {
                public String gen(IAttribute a) {
                    return "this." + a.getName() + " = " + a.getName();
                }
                
                public String gen(ICollection c) {
                    return "this." + c.getName() + " = " + c.getName();
                }
            };
        
        Enumeration own = ownAdapter.get();
        while(own.hasMoreElements())
            out().println(indent() + ((IAttribute)own.nextElement()).genString(assignGen) + ";");
        // Initialize collections. In fact this is allocating memory for them.
        if (collectionAdapter != null ) {
            Enumeration collection = collectionAdapter.get();
            while (collection.hasMoreElements()) {
                ICollection c = ((ICollection)collection.nextElement());
                out().println(indent() + "this." + c.getName() + " = new " + "ArrayList();");
            }

        }
        dec();
        out().println(indent() + "}\n");
    }

    /**
     * With a superclass, base(i) runs first, so the superclass constructor consumes its part of
     * the stream before this class's ReadObject reads its own getAttributes. That split read has
     * to line up with the single WriteObject, which writes getAllAttributes in one pass.
     */
    private void genStreamConstructor(IEntity node) {
        if (node.hasSuper())
            out().println(indent() + "internal " + dotnetHelper.genClassName(node.getName()) + "(NetworkOrderReader i) : base(i) {");
        else
            out().println(indent() + "internal " + dotnetHelper.genClassName(node.getName()) + "(NetworkOrderReader i) {");
        inc();
        // ReadObject is private and non-virtual, so each class in a chain calls its own copy and
        // reads only its own fields.
        out().println(indent() + "ReadObject(i);");
        dec();
        out().println(indent() + "}\n");
    }
   
    /**
     * The generators build code strings using indent(), and they call inc and dec while doing so.
     * Nested generated blocks therefore pick up deeper indentation, and each generator must leave
     * the level as it found it.
     */
    private void genReadObject(IEntity node) {
        StringGeneratorAdapter readGen = new StringGeneratorAdapter() {
                public String gen(IAttribute a) {
                    String code = new String("");

                    if ("string".equals(a.getTypeName())) {
                        code += indent() + "{\n";
                        inc();
                        code += indent() + "this." + a.getName() + "= i.ReadString();\n";
                        dec();
                        code += indent() + "}\n";
                    }
                    else if ("bytearray".equals(a.getTypeName())) {
                        code += indent() + "{\n";
                        inc();
                        code += indent() + a.getName() + " = i.ReadBytes(i.ReadInt32());\n";
                        dec();
                        code += indent() + "}\n";
                    }
                    else if (a.getType() instanceof IEnum)
                        code += indent() + "this." + a.getName() + " =  (" + dotnetHelper.genClassName(a.getType().getName()) + ")i.ReadInt32();";
                    else if (a.getType() instanceof IEntity)
                        code += genReadEntity((IEntity)(a.getType()), a.getName());
                    else 
                        code += indent() + "this." + a.getName() + " = i." + dotnetHelper.mapToInputMethod(a.getTypeName()) + "();";
                    return code;
                }

                // The generated loop sits in its own brace block, so the locals num, j, type and
                // entity do not clash when one ReadObject reads several collections.
                public String gen(ICollection c) {
                    String code = new String("");
                    
                    code += indent() + "{\n";
                    inc();
                    
                    // First read number of elements in code.
                    code += indent() + "int num = i.ReadInt32();\n";
                    // Allocate memory for array.
                    code += indent() + c.getName() + " = new " + "ArrayList(num);\n";
                    // Initialize for loop for reading from stream.
                    code += indent() + "for(int j = 0; j < num; j++) {\n";
                    inc();
                    // Read in elements and place into array.
                    if (c.getType() instanceof IAtomic) {
                        String typeName = c.getTypeName();
                        if(typeName.equals("string"))
                            code += indent() + c.getName() + ".Add(" + "i." + "ReadString()" + ");\n";
                        else if (typeName.equals("int"))
                            code += indent() + c.getName() + ".Add(" + "i." + "ReadInt32()" + ");\n";
                        else if (typeName.equals("float"))
                            code += indent() + c.getName() + ".Add(" + "i." + "ReadSingle()" + ");\n";
                        else if (typeName.equals("bool"))
                            code += indent() + c.getName() + ".Add(" + "i." + "ReadBoolean()" + ");\n";
                        else if (typeName.equals("longint"))
                            code += indent() + c.getName() + ".Add(" + "i." + "ReadInt64()" + ");\n";
                        else if (typeName.equals("bytearray"))
                            code += indent() + c.getName() + ".Add(" + "i." + "ReadBytes(i.ReadInt32())" + ");\n";
                    }
                    else if (c.getType() instanceof IEnum)
                        code += indent() + c.getName() + ".Add((" + dotnetHelper.genClassName(c.getTypeName()) + ")i.ReadInt32());\n";
                    else {
                        code += indent() + "MsgDefs type = " + "(MsgDefs)i.ReadInt32();\n";
                        code += indent() + "I" + dotnetHelper.genClassName(c.getTypeName()) + " entity = null;\n";
                        Enumeration subs = ((IEntity)c.getType()).getSubs();
                        while(subs.hasMoreElements()) {
                            String key = ((IEntity)subs.nextElement()).getName();
                            code += addCase(dotnetHelper.genClassName(key), key);
                        }
                        code += indent() + c.getName() + ".Add(entity);\n";
                    }
                    dec();
                    code += indent() + "}\n";
                    dec();
                    code += indent() + "}\n";
                    return code;
                }

                // Same dispatch as for collection elements, but the result is assigned to the
                // attribute. The enclosing block scopes the type and entity locals to this
                // attribute.
                private String genReadEntity(IEntity e, String name) {
                    StringBuffer code = new StringBuffer();
                    code.append(indent()).append("{\n");
                    inc();
                    code.append(indent()).append("MsgDefs type = " + "(MsgDefs) i.ReadInt32();\n");
                    code.append(indent()).append("I" + dotnetHelper.genClassName(e.getName()) + " entity = null;\n");
                    Enumeration subs = e.getSubs();
                    while(subs.hasMoreElements()) {
                        String key = ((IEntity)subs.nextElement()).getName();
                        code.append(addCase(dotnetHelper.genClassName(key), key));
                    }
                    code.append(indent()).append("this.").append(name).append(" = entity;\n");
                    dec();
                    code.append(indent()).append("}");
                    return code.toString();
                }
                
                // The constant is the entity name in upper case, so "Order" is tested as
                // MsgDefs.ORDER. That is the same constant WriteObject writes and GetMsgCode
                // returns for that class.
                private String addCase(String clazz, String name) {
                    String code = new String(indent() + "if(type == " + "MsgDefs." + name.toUpperCase() + ") {\n");
                    inc();
                    code += indent() + "entity = " + "new " + clazz + "(i);\n";
                    dec();
                    code += indent() + "}\n";
                    return code;
                }
        };

        out().println(indent() + "private void ReadObject(NetworkOrderReader i)");
        out().println(indent() + "     {");
        inc();
        Enumeration attributes = node.getAttributes();
        while(attributes.hasMoreElements())
            out().println(((IAttribute)attributes.nextElement()).genString(readGen));
        dec();
        out().println(indent() + "}\n");
    }

    private void genWriteObject(IEntity node)   {
        StringGeneratorAdapter writeGen = new StringGeneratorAdapter() {
                public String gen(IAttribute a) {
                    String code = new String("");
                
                    // Enums are written as int, mirroring the ReadInt32 cast on the reading side.
                    if(a.getType() instanceof IEnum)
                        code += indent() + "o.Write((int)" + a.getName() + ");";
                    else if (a.getType() instanceof IEntity)
                        code += indent() + a.getName() + ".WriteObject(o);";
                    else {
                        if ( "string".equals(a.getTypeName()))
                            code += indent() + "o.Write(" + a.getName() + ");";
                        else if ("bytearray".equals(a.getTypeName()))
                            code += indent() + "o.Write(" + a.getName() + ".Length);\n";
                        if (!"string".equals(a.getTypeName()))
                            code += indent() + "o." + dotnetHelper.mapToOutputMethod(a.getTypeName()) + "(" + a.getName() + ");";
                    }    
                    return code;
                }

                // Writes Count and then each element, so the reader's loop knows how many elements
                // follow.
                public String gen(ICollection c) {
                    String code = new String("");
                    
                    code += indent() + "{\n";
                    inc();
                    // Store length of collection
                    code += indent() + "o.Write(" +c.getName() + ".Count);\n"; 
                    // Set up loop which will go through all elements in collection.
                    code += indent() + "IEnumerator iter = " + c.getName() + ".GetEnumerator();\n";
                    code += indent() + "while(iter.MoveNext()) {\n";
                    inc();
                    if(c.getType() instanceof IAtomic) {
                        // Write each element.
                        String typeName = c.getTypeName();
                        if(typeName.equals("string"))
                            code += indent() + "o." + "Write((String)iter.Current);\n";
                        else if (typeName.equals("int"))
                            code += indent() + "o." + "Write((Int32)iter.Current);\n";
                        else if (typeName.equals("float"))
                            code += indent() + "o." + "Write((Single)iter.Current);\n";
                        else if (typeName.equals("bool"))
                            code += indent() + "o." + "Write((Boolean)iter.Current);\n";
                        else if (typeName.equals("longint"))
                            code += indent() + "o." + "Write((Int64)iter.Current);\n";
                        else if (typeName.equals("bytearray"))
                            code += indent() + "o." + "Write(((byte[])iter.Current).Length);\n"
                                + indent() + "o." + "Write((byte[])iter.Current);\n";
                    }
                    else if (c.getType() instanceof IEnum)
                        code += indent() + "o." + "Write((int)(" + dotnetHelper.genClassName(c.getTypeName()) + ")iter.Current);\n";
                    else
                        code += indent() + "((I" + dotnetHelper.genClassName(c.getTypeName()) + ")iter.Current).WriteObject(o);\n";
                        
                    dec();
                    code += indent() + "}\n";
                    dec();
                    code += indent() + "}\n";
                    return code;
                }
            };

        // Does this class have a superclass?
        if(node.getSuper() == null)
            out().println(indent() + "public virtual void WriteObject(NetworkOrderWriter o) {");
        else if (node.hasSuper())
            out().println(indent() + "public override void WriteObject(NetworkOrderWriter o) {");
        else
            out().println(indent() + "public void WriteObject(NetworkOrderWriter o) {");
        
        inc();
        // The message code goes first, before any attribute. Receivers read it to choose which
        // class's stream constructor to call.
        out().println(indent() + "o.Write(Convert.ToInt32(MsgDefs." + node.getName().toUpperCase() + "));");
        // Send attributes for this class and its superclasses.
        Enumeration attributes = node.getAllAttributes();
        while(attributes.hasMoreElements())
            out().println(((IAttribute)attributes.nextElement()).genString(writeGen));
        dec();
        out().println(indent() + "}\n");
    }

    /**
     * Uses the same virtual or override choice as WriteObject and returns the same MsgDefs
     * constant that WriteObject writes first.
     */
    private void genGetMsgCode(IEntity node) {
        if(node.getSuper() == null)
            out().println(indent() + "public virtual int GetMsgCode() {");
        else if (node.hasSuper())
            out().println(indent() + "public override int GetMsgCode() {");
        else
            out().println(indent() + "public int GetMsgCode() {");
        inc();
        out().println(indent() + "return " + "Convert.ToInt32(MsgDefs." + node.getName().toUpperCase() + ");");
        dec();
        out().println(indent() + "}\n");
    }

    /**
     * Plain nodes, enum declarations and the end of traversal produce no output here. All output
     * happens per entity between start and end.
     */
    public void visit(INode n) {}
        
    public void visit(IEnum e) {}
    public void finished() {}
}
