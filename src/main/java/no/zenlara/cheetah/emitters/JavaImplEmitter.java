/*
 * Generates one Java implementation class per message entity, each in its own .java file. A caller
 * drives it in order: start opens the file and writes the header and constructors, the visit
 * callbacks add a field with accessors for each attribute and collection, and end appends the
 * binary read/write, visitor, XML and message-code methods, then closes the file. All text goes
 * through the stream and indentation level inherited from SingleStreamEmitter, so every inc inside
 * a generator must be matched by a dec. The emitted readObject and writeObject must stay mirror
 * images, since one decodes exactly what the other encodes.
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

class JavaImplEmitter extends SingleStreamEmitter implements IEmitter
{
  private JavaHelper javaHelper;
  /**
   * Project name; it prefixes the generated Msgdefs and Visitor type names through
   * util().firstUpper.
   */
  private String proname;
  private String packageName;

  JavaImplEmitter(IParams params)
  {
    // params.getJavaDir() goes to SingleStreamEmitter, which opens each entity's file there.
    super(params.getJavaDir());
    proname = params.getName();
    packageName = params.getPackageName();
    javaHelper = new JavaHelper();
  }

  public void start(IEntity entity)
  {
    String className = javaHelper.genClassName(entity.getName());
    // The file is named after the generated class name, so the two stay in step.
    open(className + ".java");
    out().println("package " + packageName + ";\n");
    // ArrayList and Iterator appear only in collection code, so java.util is imported only when
    // the entity has collections.
    if(entity.hasCollection()) {
      out().println("import java.util.*;");
    }
    out().println("import java.io.DataInputStream;");
    out().println("import java.io.DataOutputStream;");
    out().println("import java.io.OutputStream;\n");
    out().println("import java.io.PrintWriter;\n");
    out().print("class " + className);

    if(entity.hasSuper()) {
      out().print(" extends " + javaHelper.genClassName(entity.getSuperName()));
    }

    // The class always implements the I-prefixed interface of its own generated name, which other
    // generated code uses as the element and entity type.
    out().println(" implements I" + className);
    out().println("{");
    // The class body is indented one level; the dec in end closes this level.
    inc();

    // Constructors are written before the visit callbacks emit the fields, which Java allows in
    // any order.
    generateConstructor(entity);
    genStreamConstructor(entity);
  }

  public void end(IEntity entity)
  {
    // These methods are emitted after all members have been visited, just before the class body is
    // closed.
    genReadBytes();
    genReadObject(entity);
    genWriteObject(entity);
    genAccept(entity);
    genToXML(entity);
    genGetMsgCode(entity);
    
    dec();
    out().println("}");
    close();
  }

  /**
   * Generic nodes add nothing to the implementation class.
   */
  public void visit(INode n)
  {
  }

  public void visit(IAttribute a)
  {
    // Enum attributes keep their declared type name, while other types go through mapTypeName to
    // get a Java type; either way a protected field, a getter and a setter are emitted.
    if(a.getType() instanceof IEnum) {
      out().println(indent() + "protected " + a.getTypeName() + " " + a.getName() + ";\n");
      out().println(indent() + "public " + a.getTypeName() + " " + 
		    javaHelper.genGetMethodName(a.getName()) + "() {");
      inc();
      out().println(indent() + "return " + a.getName() + ";");
      dec();
      out().println(indent() + "}\n");

      out().println(indent() + "public void " + javaHelper.genSetMethodName(a.getName()) + "(" + 
		    a.getTypeName() + " v) {");
      inc();
      out().println(indent() + a.getName() + " = v;");
      dec();
      out().println(indent() + "}\n");
    } else {
      out().println(indent() + "protected " + javaHelper.mapTypeName(a.getTypeName()) + " " +
		    a.getName() + ";\n");      
      out().println(indent() + "public " + javaHelper.mapTypeName(a.getTypeName()) + " " + 
		    javaHelper.genGetMethodName(a.getName()) + "() {");
      inc();
      out().println(indent() + "return " + a.getName() + ";");
      dec();
      out().println(indent() + "}\n");
      
      out().println(indent() + "public void " + javaHelper.genSetMethodName(a.getName()) + "(" + 
		    javaHelper.mapTypeName(a.getTypeName()) + " v) {");
      inc();
      out().println(indent() + a.getName() + " = v;");
      dec();
      out().println(indent() + "}\n");
    }
  }

  public void visit(ICollection c)
  {   
    // The field is a raw ArrayList, so elements are stored as Objects and cast back when written,
    // visited or printed.
    out().println(indent() + "protected ArrayList " + c.getName() + ";\n");      
      
    out().println(indent() + "public ArrayList " + javaHelper.genGetMethodName(c.getName()) + "() {");
    inc();
    out().println(indent() + "return " + c.getName() + ";");
    dec();
    out().println(indent() + "}\n");

    // The addTo parameter type follows the same enum-or-mapped rule as visit(IAttribute).
    out().println(indent() + "public void addTo" + javaHelper.genClassName(c.getName()) + "(" + 
		  (c.getType() instanceof IEnum ? c.getTypeName() : javaHelper.mapTypeName(c.getTypeName())) + " tmp) {");
    inc();
    
    if(c.getType() instanceof IAtomic) {
      String type = c.getTypeName();

      // String and byte-array values are already objects, so they go into the list without boxing.
      if(type.equals("string") || type.equals("bytearray")) {
	out().println(indent() + c.getName() + ".add(tmp);");
      } else if (type.equals("int")) {
	// The generated fields are raw ArrayLists, so int, longint, float and bool values are boxed
	// before adding.
	out().println(indent() + c.getName() + ".add(new Integer(tmp));");
      } else if(type.equals("longint")) {
	out().println(indent() + c.getName() + ".add(new Long(tmp));");
      } else if(type.equals("float")) {
	out().println(indent() + c.getName() + ".add(new Float(tmp));");
      } else if (type.equals("bool")) {
	out().println(indent() + c.getName() + ".add(new Boolean(tmp));");
      }
    } else {
      // Enum and entity elements are objects already and are added as they are.
      out().println(indent() + c.getName() + ".add(tmp);");
    }

    dec();
    out().println(indent() + "}\n");

    // The setter stores the given list reference itself, so later changes to that list show up in
    // this object.
    out().println(indent() + "public void set" + javaHelper.genClassName(c.getName()) + "(ArrayList c) {");
    inc();
    out().println(indent() + c.getName() + " = c;");
    dec();
    out().println(indent() + "}\n");
  }

  void generateConstructor(IEntity entity) {
    // The first constructor takes every attribute, inherited and own, collections included.
    generateConstructor( new EnumerationGeneratorAdapter(entity) {
	public Enumeration get() {
	  return entity.getAllAttributes();
	}
      },
      new EnumerationGeneratorAdapter(entity) {
	public Enumeration get() {
	  return entity.getInheritedAttributes();
	}
      },
      new EnumerationGeneratorAdapter(entity) {
	public Enumeration get() {
	  return entity.getAttributes();
	}
      }, entity, null);

    // Entities with collections also get a constructor without the
    // collection parameters; the collections start out empty.
    if(entity.hasCollection()) {
      // Its super call needs the superclass to have a constructor taking exactly its
      // collection-free attributes in the same order.
      generateConstructor( new EnumerationGeneratorAdapter(entity) {
	  public Enumeration get() {
	    return entity.getAllOnlyAttributes();
	  }
	}, 
	new EnumerationGeneratorAdapter(entity) {
	  public Enumeration get() {
	    return entity.getInheritedOnlyAttributes();
	  }
	}, 
	new EnumerationGeneratorAdapter(entity) {
	  public Enumeration get() {
	    return entity.getOnlyAttributes();
	  }
	}, 
	entity,
	new EnumerationGeneratorAdapter(entity) {
	  public Enumeration get() {
	    return entity.getCollections();
	  }
	});
    }
  }

  /**
   * The parameter list comes from allAttributes, the super arguments from inheritedAttributes and
   * the assignments from ownAttributes; a non-null collections argument marks the collection-free
   * variant.
   */
  void generateConstructor(EnumerationGeneratorAdapter allAttributes, EnumerationGeneratorAdapter inheritedAttributes, 
			   EnumerationGeneratorAdapter ownAttributes, 
			   IEntity entity, EnumerationGeneratorAdapter collections) {
    
    StringGeneratorAdapter paramGen = new StringGeneratorAdapter() {
	public String gen(IAttribute a) {
	  if(a.getType() instanceof IEnum) {
	    return a.getTypeName() + " " + a.getName();
	  } else {
	    return javaHelper.mapTypeName(a.getTypeName()) + " " + a.getName();
	  }
	}
	public String gen(ICollection c) {
	  return "ArrayList " + c.getName();
	}
      };

    out().print(indent() + javaHelper.genClassName(entity.getName()) + "(");
    // A comma is printed only while more parameters remain, so attributes a, b, c give "a, b, c"
    // with no trailing separator.
    Enumeration params = allAttributes.get();
    while(params.hasMoreElements()) {
      IAttribute a = (IAttribute)params.nextElement();
      out().print(a.genString(paramGen));
      if(params.hasMoreElements()) {
	out().print(", ");
      }
    }
    out().println(") {");
    inc();

    // super(...) is always emitted; an empty inherited list gives super(), which also compiles for
    // a class with no explicit superclass.
    out().print(indent() + "super(");

    Enumeration superArgs = inheritedAttributes.get();
    while(superArgs.hasMoreElements()) {
      IAttribute a = (IAttribute)superArgs.nextElement();
      // Super arguments are plain attribute names, which works because paramGen names each
      // parameter exactly after its attribute.
      out().print(a.getName());
      if(superArgs.hasMoreElements()) {
	out().print(", ");
      }
    }
    out().println(");");

    StringGeneratorAdapter assignGen = new StringGeneratorAdapter() {
	public String gen(IAttribute a) {
	  return "this." + a.getName() + " = " + a.getName();
	}
	public String gen(ICollection c) {
	  return "this." + c.getName() + " = " + c.getName();
	}
      };
    
    Enumeration ownAttrs = ownAttributes.get();
    while(ownAttrs.hasMoreElements()) {
      IAttribute a = (IAttribute)ownAttrs.nextElement();
      out().println(indent() + a.genString(assignGen) + ";");
    }
    // A null collections argument means the collections arrived as parameters and were assigned
    // above.
    if(collections != null) {
      Enumeration collectionList = collections.get();
      while(collectionList.hasMoreElements() ) {
	ICollection c = (ICollection)collectionList.nextElement();
	// Each collection starts as a fresh empty list so addTo works right after construction.
	out().println(indent() + "this." + c.getName() + " = new ArrayList();");
      }
    }
    dec();
    out().println(indent() + "}\n");
  }

  /**
   * The stream constructor does not read a message code; whoever reads the entity has already
   * consumed it to choose the class.
   */
  private void genStreamConstructor(IEntity entity)
  {
    out().println(indent() + javaHelper.genClassName(entity.getName()) + 
		  "(DataInputStream in) throws java.io.IOException {");
    inc();
    if(entity.hasSuper()) {
      // super(in) reads the superclass's attributes before this class reads its own.
      out().println(indent() + "super(in);");
    }
    // readObject is private in every generated class, so this call binds to this class's own
    // method rather than an override, and each level of the hierarchy reads only its own
    // attributes.
    out().println(indent() + "readObject(in);");
    dec();
    out().println(indent() + "}\n");
  }

  private void genReadBytes()
  {
    out().println(indent() + "private static byte[] readBytes(DataInputStream in) throws java.io.IOException {");
    inc();
    // The length prefix is written by the matching writer as an int.
    out().println(indent() + "int size = in.readInt();");
    out().println(indent() + "if(size < 0) {");
    inc();
    out().println(indent() + "throw new java.io.IOException(\"Negative length: \" + size);");
    dec();
    out().println(indent() + "}");
    // Initial capacity is capped at 8192, so a large declared length allocates nothing up front;
    // the buffer grows only as data actually arrives.
    out().println(indent() + "java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(Math.min(size, 8192));");
    out().println(indent() + "byte[] chunk = new byte[8192];");
    out().println(indent() + "while(size > 0) {");
    inc();
    // read may return fewer bytes than asked, so the loop repeats; with size 20000 and full reads
    // it takes 8192, 8192, then 3616.
    out().println(indent() + "int n = in.read(chunk, 0, Math.min(size, chunk.length));");
    // A stream that ends before the declared length is reached gives -1, which becomes an
    // EOFException.
    out().println(indent() + "if(n < 0) {");
    inc();
    out().println(indent() + "throw new java.io.EOFException();");
    dec();
    out().println(indent() + "}");
    out().println(indent() + "bytes.write(chunk, 0, n);");
    out().println(indent() + "size -= n;");
    dec();
    out().println(indent() + "}");
    out().println(indent() + "return bytes.toByteArray();");
    dec();
    out().println(indent() + "}\n");
  }

  private void genReadObject(IEntity entity)
  {
    StringGeneratorAdapter readGen = new StringGeneratorAdapter() {
	private String genStringRead() {
	  // The local name buffer is declared here, so every caller wraps this line in its own block
	  // to allow repeats.
	  return indent() + "byte[] buffer = readBytes(in);\n";
	}
	public String gen(IAttribute a) {
	  String res = new String("");
	  if(a.getTypeName().equals("string")) {
	    // The braces scope buffer to this attribute, so two string attributes in one readObject do
	    // not redeclare it.
	    res += indent() + "{\n";
	    inc();
	    res += genStringRead();	      
	    // ISO_8859_1 turns each byte into one char, matching DataOutputStream.writeBytes, which
	    // writes the low byte of each char.
	    res += indent() + "this." + a.getName() + "= new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);\n";
	    dec();
	    res += indent() + "}\n";
	  } else if(a.getTypeName().equals("bytearray")) {
	    res += indent() + "{\n";
	    inc();
	    res += indent() + "this." + a.getName() + " = readBytes(in);\n";
	    dec();
	    res += indent() + "}\n";
	  } else if(a.getType() instanceof IEnum) {
	    // Enums travel as their int code and are looked up again with get, mirroring
	    // writeInt(getCode()) in writeGen.
	    res += indent() + "this." + a.getName() + " = " + a.getTypeName() + ".get(in.readInt());";
	  } else if(a.getType() instanceof IEntity) {
	    res += genReadEntity((IEntity)a.getType(), a.getName());
	  } else {
	    // Any other atomic type uses mapToInputMethod, which must pair with mapToOutputMethod in
	    // writeGen for the stream to decode.
	    res += indent() + "this." + a.getName() + " = in." + 
	      javaHelper.mapToInputMethod(a.getTypeName()) + "();";
	  }
	  return res;
	}
	public String gen(ICollection c) {
	  String res = new String("");
	  res += indent() + "{\n";
	  inc();
	  // The element count is written first by the matching writer.
	  res += indent() + "int num = in.readInt();\n";
	  res += indent() + "if(num < 0) {\n";
	  inc();
	  res += indent() + "throw new java.io.IOException(\"Negative length: \" + num);\n";
	  dec();
	  res += indent() + "}\n";
	  // Reading always replaces the list with a new one, discarding any earlier contents.
	  res += indent() + c.getName() + " = new ArrayList();\n";
	  res += indent() + "for(int j = 0; j < num; j++) {\n";
	  inc();
	  if(c.getType() instanceof IEntity) {
	    // Each entity element starts with its own message code, which selects the concrete class
	    // to build.
	    res += indent() + util().firstUpper(proname) + "Msgdefs type = " + 
	      util().firstUpper(proname) + "Msgdefs.get(in.readInt());\n";
	    res += indent() + "I" + javaHelper.genClassName(c.getTypeName()) + " entity = null;\n";

	    // One branch is emitted per subtype of the element type; a code that matches no branch
	    // leaves entity null, and that null is added.
	    Enumeration subs = ((IEntity)c.getType()).getSubs();

	    while(subs.hasMoreElements()) {
	      String cname = ((IEntity)subs.nextElement()).getName();
	      res += addCase(javaHelper.genClassName(cname), cname);
	    }
	    
	    res += indent() + c.getName() + ".add(entity);\n";
	  } else {
	    String type = c.getTypeName();
	    if(c.getType() instanceof IEnum) {
	      res += indent() + c.getName() + ".add(" + type + ".get(in.readInt()));\n";
	    } else if(type.equals("string")) {
	      res += genStringRead();
	      res += indent() + c.getName() + ".add(new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1));\n";
	    } else if (type.equals("int")) {
	      res += indent() + c.getName() + ".add(new Integer(in.readInt()));\n";
	    } else if(type.equals("float")) {
	      res += indent() + c.getName() + ".add(new Float(in.readFloat()));\n";
	    } else if (type.equals("bool")) {
	      res += indent() + c.getName() + ".add(new Boolean(in.readBoolean()));\n";
	    } else if(type.equals("longint")) {
	      res += indent() + c.getName() + ".add(new Long(in.readLong()));\n";
	    } else if(type.equals("bytearray")) {
	      res += indent() + c.getName() + ".add(readBytes(in));\n";
	    }
	  }
	  dec();
	  res += indent() + "}\n";
	  dec();
	  res += indent() + "}\n";
	  return res;
	}
	
	// The braces give type and entity their own scope, so several entity attributes can be read in
	// one method.
	private String genReadEntity(IEntity entity, String attName) {

	  StringBuffer res = new StringBuffer(indent()).append("{\n");
	  inc();
	  res.append(indent()).append(util().firstUpper(proname)).append("Msgdefs type = ").append(util().firstUpper(proname)).append("Msgdefs.get(in.readInt());\n");
	  res.append(indent()).append("I").append(javaHelper.genClassName(entity.getName())).append(" entity = null;\n");	  
	  Enumeration subs = entity.getSubs();
	  while(subs.hasMoreElements()) {
	    IEntity ent = (IEntity)(subs.nextElement());
	    String cname = ent.getName();
	    res.append(addCase(javaHelper.genClassName(cname), cname));
	  }
	  res.append(indent()).append("this.").append(attName).append(" = entity;\n");
	  dec();
	  res.append(indent()).append("}");
	  return res.toString();
	}

	// Emits a branch that instantiates the concrete subclass matching the message code read from the stream.
	private String addCase(String cname, String name) {
	  // For a subtype named Login the constant compared is the Msgdefs member LOGIN, because the
	  // name is upper-cased here.
	  String res = new String(indent() + "if(type == " + util().firstUpper(proname) + "Msgdefs." + name.toUpperCase() + ") {\n");
	  inc();
	  // The subclass's stream constructor reads the rest of that object from the same stream.
	  res += indent() + "entity = new " + cname + "(in);\n";
	
	  dec();
	  res += indent() + "}\n";
	  return res;
	}
  };

    out().println(indent() + "private void readObject(DataInputStream in)");
    out().println(indent() + "    throws java.io.IOException {");
    inc();

    // Only this class's own members are read here; the inherited ones were already read through
    // super(in).
    Enumeration attributes = entity.getAttributes();
    while(attributes.hasMoreElements()) {
      IAttribute a = (IAttribute)attributes.nextElement();
      out().println(a.genString(readGen));
    }
    dec();
    out().println(indent() + "}\n");
  }

  private void genWriteObject(IEntity entity)
  {
    StringGeneratorAdapter writeGen = new StringGeneratorAdapter() {
	public String gen(IAttribute a) {

	  String res = new String("");

	  // Enums are written as their int code.
	  if(a.getType() instanceof IEnum) {
	    res += indent() + "out.writeInt(" + a.getName() + ".getCode());";
	  } else if(a.getType() instanceof IEntity) {
	    // A nested entity's writeObject writes its own message code first, which genReadEntity
	    // reads back to pick the class.
	    res += indent() + a.getName() + ".writeObject(out);";
	  } else {
	    if(a.getTypeName().equals("string")) {
	      // Strings and byte arrays get an int length prefix before their data, matching readBytes
	      // on the reading side.
	      res += indent() + "out.writeInt(" + a.getName() + ".length());\n";
	    } else if(a.getTypeName().equals("bytearray")) {
	      res += indent() + "out.writeInt(" + a.getName() + ".length);\n";
	    }
	    
	    res += indent() + "out." + javaHelper.mapToOutputMethod(a.getTypeName()) + 
	      "(" + a.getName() + ");";
	  }

	  return res;
	}
	public String gen(ICollection c) {
	  String res = new String("");
	  res += indent() + "{\n";
	  inc();
	  // The count comes first so the reader knows how many elements follow.
	  res += indent() + "out.writeInt(" + c.getName() + ".size());\n";
	  res += indent() + "Iterator iter = " + c.getName() + ".iterator();\n";
	  res += indent() + "while(iter.hasNext()) {\n";
	  inc();     
	  if(c.getType() instanceof IEnum) {
	    res += indent() + "out.writeInt(((" + c.getTypeName() + ")iter.next()).getCode());\n";
	  } else if(c.getType() instanceof IAtomic) {
	    String type = c.getTypeName();
	    if(type.equals("string")) {
	      res += indent() + "String tmp = (String)(iter.next());\n";
	      // A string element is written as its char count, then one byte per char: "abc" gives the
	      // int 3 followed by 3 bytes.
	      res += indent() + "out.writeInt(tmp.length());\n";
	      res += indent() + "out.writeBytes(tmp);\n";
	    } else if (type.equals("int")) {
	      res += indent() + "out.writeInt(((Integer)iter.next()).intValue());\n";
	    } else if(type.equals("float")) {
	      res += indent() + "out.writeFloat(((Float)iter.next()).floatValue());\n";
	    } else if (type.equals("bool")) {
	      res += indent() + "out.writeBoolean(((Boolean)iter.next()).booleanValue());\n";
	    } else if(type.equals("longint")) {
	      res += indent() + "out.writeLong(((Long)iter.next()).longValue());\n";
	    } else if(type.equals("bytearray")) {
	      res += indent() + "byte[] tmp = (byte[])(iter.next());\n";
	      res += indent() + "out.writeInt(tmp.length);\n";
	      res += indent() + "out.write(tmp);\n";
	    }
	  } else {
	    // Entity elements write themselves through their interface, each with its own message code
	    // first.
	    res += indent() + "((I" + javaHelper.genClassName(c.getTypeName()) + ")iter.next()).writeObject(out);\n";
	  }

	  dec();
	  res += indent() + "}\n";
	  dec();
	  res += indent() + "}\n";
	  return res;
	}
      };

    out().println(indent() + "public void writeObject(DataOutputStream out) throws java.io.IOException {");
    inc();
    // writeObject opens with this entity's message code, which the reader consumes before calling
    // the stream constructor.
    out().println(indent() + "out.writeInt(" + util().firstUpper(proname) + "Msgdefs." + 
		  entity.getName().toUpperCase() + ".getCode());");
    // writeObject is public and overridden, so a subclass's version writes inherited and own
    // attributes in one pass, while reading splits them per class; both sides must list them in
    // the same order.
    Enumeration allAttributes = entity.getAllAttributes();
    while(allAttributes.hasMoreElements()) {
      IAttribute a = (IAttribute)allAttributes.nextElement();
      out().println(a.genString(writeGen));
    }
    dec();
    out().println(indent() + "}\n");
  }

  private void genAccept(IEntity entity)
  {
    // The visitor type name is built from the project name, like the Msgdefs name.
    out().println("\n" + indent() + "public void accept(I" + util().firstUpper(proname) + "Visitor v) {");
    inc();
    // The visitor sees this object before its members and gets exit after them;
    // getAllAttributes also brings in inherited members.
    out().println(indent() + "v.visit(this);\n");    

    // Single entity members come first, since a collection's elements run up to the next
    // collectionStart or exit.
    Enumeration members = entity.getAllAttributes();
    while(members.hasMoreElements()) {
      IAttribute a = (IAttribute)members.nextElement();
      // Only plain attributes of entity type are visited here, and null values are skipped.
      if(!(a instanceof ICollection) && a.getType() instanceof IEntity) {
        out().println(indent() + "if(" + a.getName() + " != null) " + a.getName() + ".accept(v);");
      }
    }

    // A second pass over the same members emits the collection walks after every single entity
    // member.
    Enumeration attributes = entity.getAllAttributes();
    while(attributes.hasMoreElements()) {
      IAttribute a = (IAttribute)attributes.nextElement();
      out().print(a.genString(new StringGeneratorAdapter() {
	  public String gen(IAttribute a) {
	    return "";
	  }
	  public String gen(ICollection c) {
	      // Atomic and enum collections hold no visitable objects, so only entity collections are
	      // walked.
	      if(!(c.getType() instanceof IEntity)) {
		return "";
	      }
	      String res = new String();
	      res += indent() + "{\n";
	      inc();
	      // collectionStart passes the collection name, so the visitor can tell which list the
	      // following elements belong to.
	      res += indent() + "v.collectionStart(\"" + c.getName() + "\");\n";
	      res += indent() + "Iterator iter = " + c.getName() + ".iterator();\n";
	      res += indent() + "while(iter.hasNext()) {\n";
	      res += indent() + "    ((I" + javaHelper.genClassName(c.getTypeName())  + ")iter.next()).accept(v);\n";
	      res += indent() + "}\n";
	      dec();
	      res += indent() + "}\n";
	      return res;
	    }
      }));
    }
    
    // exit comes after all members and collections, closing this object for the visitor.
    out().println(indent() + "v.exit(this);\n");
    dec();
    out().println(indent() + "}\n");
  }

  private void genToXML(IEntity entity)
  {
    StringGeneratorAdapter xmlGen = new StringGeneratorAdapter() {
	public String gen(IAttribute a) {
	  if(a.getType() instanceof IEntity) {
	    return genEntityAtt(a);
	  } else {
	    StringBuffer res = new StringBuffer();
	    res.append(indent());
	    res.append("out.print(i);\n");
	    res.append(indent());
	    // Each simple attribute prints as an element named after its type, with name and value
	    // attributes, indented by i plus two spaces.
	    res.append("out.print(\"  <");
	    res.append(a.getTypeName());
	    res.append(" name=\\\"");
	    res.append(a.getName());	
	    res.append("\\\" value=\\\"\");\n");
	    res.append(indent());
	    res.append("out.print(");
	    res.append(genValue(a, "this." + a.getName()));
	    res.append(");\n");
	    res.append(indent());
	    res.append("out.print(\"\\\"/>\\n\");\n");
	    return res.toString();
	  }
	}
	// Enums are written by constant name, byte arrays in Base64 and strings through
	// XMLUtil.entitySubstitute, as in the messages packages; other values print as they are.
	private String genValue(IAttribute a, String value) {
	  if(a.getType() instanceof IEnum) {
	    return "((" + a.getTypeName() + ")" + value + ").getName()";
	  } else if(a.getTypeName().equals("bytearray")) {
	    return "java.util.Base64.getEncoder().encodeToString((byte[])" + value + ")";
	  } else if(a.getTypeName().equals("string")) {
	    return "no.zenlara.util.XMLUtil.entitySubstitute(String.valueOf(" + value + "))";
	  }
	  return value;
	}
	private String genEntityAtt(IAttribute a) {
	    StringBuffer res = new StringBuffer();
	    res.append(indent());
	    // The child's toXML writes through its own PrintWriter on the same os, so the parent
	    // flushes first; otherwise its buffered text could land after the child's.
	    res.append("out.flush();\n");
	    res.append(indent());
	    res.append(a.getName());
	    // The child is indented four more spaces and tagged with the attribute name.
	    res.append(".toXML(os, indent + 4, \"");
	    res.append(a.getName());
	    res.append("\");\n");
	    return res.toString();
	}
	
	public String gen(ICollection c) {
	  StringBuffer res = new StringBuffer();
	  res.append(indent());
	  res.append("{\n");
	  inc();
	  res.append(indent());
	  res.append("out.print(i);\n");
	  res.append(indent());
	  // A collection is wrapped in an element named after its element type plus "Collection",
	  // carrying the collection name.
	  res.append("out.print(\"  <");
	  res.append(c.getTypeName());
	  res.append("Collection name=\\\"");
	  res.append(c.getName());	
	  res.append("\\\">\\n\");\n");
	  res.append(indent());
	  // Flushed here for the same reason as entity attributes, since entity elements print through
	  // their own writers.
	  res.append("out.flush();\n");
	  res.append(indent());
	  res.append("Iterator iterator = ");
	  res.append(c.getName());
	  res.append(".iterator();\n");
	  res.append(indent());
	  res.append("while(iterator.hasNext()) { \n");
	  inc();
	  if(!(c.getType() instanceof IEntity)) {
	    res.append(indent());
	    res.append("out.print(i);\n");
	    res.append(indent());
	    res.append("out.print(\"  <");
	    res.append(c.getTypeName());
	    res.append(" value=\\\"\");\n");
	    res.append(indent());
	    // genValue accepts the collection because ICollection is an IAttribute, and its casts turn
	    // the raw iterator element back into the typed value.
	    res.append("out.print(" + genValue(c, "iterator.next()") + ");\n");
	    res.append(indent());
	    res.append("out.print(\"\\\"/>\\n\");\n");
	  } else {
	    res.append(indent());
	    res.append("((");
	    res.append(javaHelper.genClassName(c.getTypeName()));
	    // Entity elements get an empty name, so each prints a plain opening tag with no name
	    // attribute.
	    res.append(")iterator.next()).toXML(os, indent + 4, \"\");\n");
	  }
	  dec();
	  res.append(indent());
	  res.append("}\n");
	  res.append(indent());
	  res.append("out.print(i);\n");
	  res.append("out.print(\"  </");
	  res.append(c.getTypeName());
	  res.append("Collection>\\n\");\n");
	  dec();
	  res.append(indent());
	  res.append("}\n");
	  return res.toString();
	}
    };

    out().println(indent() + "public void toXML(OutputStream os) {");
    inc();
    // The root call starts at indent 0 with no name.
    out().println(indent() + "toXML(os, 0, \"\");");
    dec();
    out().println(indent() + "}\n");

    out().println(indent() + "public void toXML(OutputStream os, int indent, String name) {");
    inc();
    // i holds indent spaces, so indent 4 gives four spaces before each tag line.
    out().println(indent() + "StringBuffer i = new StringBuffer(indent);");
    out().println(indent() + "for(int j = 0; j < indent; j++) { i.append(\" \"); }");
    out().println(indent() + "PrintWriter out = new PrintWriter(os);\n");

    out().println(indent() + "out.print(i.toString());");
    // An empty name produces a bare opening tag; otherwise the name is written as an attribute.
    out().println(indent() + "if(name.equals(\"\")) {");
    inc();
    out().println(indent() + "out.print(\"<" + entity.getName() + ">\\n\");");
    dec();
    out().println(indent() + "} else {");
    inc();
    out().println(indent() + "out.print(\"<" + entity.getName() + " name=\\\"\");");
    out().println(indent() + "out.print(name);");
    out().println(indent() + "out.print(\"\\\">\\n\");");
    dec();
    out().println(indent() + "}\n");

    Enumeration allAttributes = entity.getAllAttributes();
    while(allAttributes.hasMoreElements()) {
      IAttribute a = (IAttribute)allAttributes.nextElement();
      out().println(a.genString(xmlGen));
    }
    out().println(indent() + "out.print(i.toString());");
    out().println(indent() + "out.print(\"</" + entity.getName() + ">\\n\");");
    // The writer is flushed but never closed, so os stays open for the caller's further output.
    out().println(indent() + "out.flush();");
    dec();
    out().println(indent() + "}\n");
  }

  private void genGetMsgCode(IEntity entity) {
    out().println(indent() + "public int getMsgCode() {");
    inc();
    // The code comes from the Msgdefs constant named by the upper-cased entity name, the same one
    // writeObject writes first.
    out().println(indent() + "return " + util().firstUpper(proname) + "Msgdefs." +
		  entity.getName().toUpperCase() + ".getCode();");
    dec();
    out().println(indent() + "}\n");
  }

  /**
   * Enum declarations add nothing to entity classes.
   */
  public void visit(IEnum ie) { }

  public void finished() { }
}
