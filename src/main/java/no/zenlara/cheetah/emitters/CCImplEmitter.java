/*
 * Generates the C++ header and implementation for one entity of the parsed model. start opens both
 * files and writes their includes, the namespace and the opening of the class. The visit methods
 * then run once per attribute and collection, appending declarations, data members, accessor
 * bodies and constructor initialisers to string fields. end prints those strings together with
 * constructors, destructor, serialisation, visitor, clone, size and XML methods, then closes both
 * files. The header goes to the first stream and the .cpp to the second, and start resets the
 * strings, so each entity needs the call order start, visits, end.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAtomic;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;
import no.zenlara.cheetah.ast.StringGeneratorAdapter;
import no.zenlara.cheetah.ast.SymbolTable;

/**
 * Nesting comes from the inherited inc, dec and indent. indent() is read at the moment each
 * fragment is built, so a string appended now keeps the level that was current then, even though
 * it is printed later in end.
 */
class CCImplEmitter extends DualStreamEmitter implements IEmitter {

  /**
   * Supplies every C++ type spelling, parameter list, length statement and file header or footer
   * used below.
   */
  private CCHelper ccHelper = new CCHelper();

  /**
   * Body of the generated ReadObject, built in genSerializable from the entity's own attributes
   * only. It stays empty when there are none, and that changes the emitted signature.
   */
  private String  streamRead;

  /**
   * Body of the generated WriteObject, built from all attributes including inherited ones; it is
   * printed after the message tag.
   */
  private String  streamWrite;

  /**
   * Member initialisers for the header's template constructor, one per attribute or collection,
   * comma-joined in visit order. Collections here take a begin/end iterator pair.
   */
  private String  buildConsInit;

  /**
   * The same initialisers for the constructor without collection parameters; collections here are
   * default-constructed.
   */
  private String  buildConsInitNoColl;

  /**
   * Getter and setter declarations for the public section of the class.
   */
  private String  publicString;

  private String  privateString;

  /**
   * Data member declarations, each named with a leading underscore.
   */
  private String  protectedString;

  /**
   * Lower-cased class name followed by '::', put before out-of-class definitions; entity Order
   * gives 'order::'.
   */
  private String  methodPrefix;

  /**
   * Getter and setter definitions for the .cpp, printed last before the namespace closes.
   */
  private String  getMethodsImpl;

  /**
   * Interface class name, 'i' plus the lower-cased entity name; it qualifies the collection
   * typedefs in the .cpp.
   */
  private String  interfaceType;

  private String  templateCons;

  /**
   * Both to_xml definitions, filled by genToXML and printed to the .cpp after get_size.
   */
  private String  toXML;

  /**
   * If fnet is true - generate necessary plumbing code.
   */
  private boolean fnet;

  /**
   * Model name from the parameters: the C++ namespace and the first part of every header guard
   * argument.
   */
  private final String name;

  /**
   * Resets every per-entity accumulator so one emitter can produce several entities in turn. It
   * must run before any visit for the entity, which start ensures.
   */
  private void initStrings(IEntity entity) {
    methodPrefix = entity.getName().toLowerCase() + "::";
    interfaceType = "i" + entity.getName().toLowerCase();
    getMethodsImpl = new String();
    publicString = new String();
    privateString = new String();
    protectedString = new String();
    streamRead = new String();
    streamWrite = new String();
    buildConsInit = new String();
    buildConsInitNoColl = new String();

    templateCons = new String();
    toXML=new String();
  }

  /**
   * Output goes to the configured C++ directory handed to DualStreamEmitter.
   */
  CCImplEmitter(IParams params) {
    super(params.getCCDir());
    name = params.getName();
    fnet = params.createFNet();
  }

  /**
   * Writes everything that precedes the members. The header gets its guard, includes and class
   * line; the .cpp gets includes, the namespace and the xml_escape helper. It leaves the indent
   * one level deeper than on entry, and the visit methods and end count on that level.
   */
  public void start(IEntity entity) {
    initStrings(entity);
    String filename = new String(entity.getName() + ".h");
    filename = filename.toLowerCase();
    openFirst(filename);

    // For model msg and entity Order the argument is 'msg_order', so guards differ between models
    // that share entity names.
    first().println(ccHelper.genHFileHeader(name + "_" + entity.getName().toLowerCase()));

    // A subclass needs its base's full definition, so the base header is included. Warning 4250 is
    // disabled for WIN32 builds here and restored at the end of the header.
    if (entity.hasSuper()) {
      first().println("#include \"" + entity.getSuperName().toLowerCase() + ".h\"");
      first().println("// Visual c++  fix for dominace warning.");
      first().println("#ifdef WIN32");
      first().println("#pragma warning( disable : 4250)");
      first().println("#endif");
    }
    // Collection members are std::vector based, as the destructor and clone loops below show.
    if (entity.hasCollection()) {
      first().println("#include <vector>");
    }
    // The interface header is 'i' plus the header name, for example 'iorder.h'.
    first().println("#include \"i" + filename + "\"\n");
    first().println("#include <memory>");
    if (fnet) {
      first().println("#include <algorithm>");
      first().println("#include \"fnethandler/functions.h\"\n\n");
    }

    first().println("namespace " + name + " {\n");
    inc();
    first().print(indent() + "class " + entity.getName().toLowerCase());
    first().print(" : virtual public i" + entity.getName().toLowerCase());
    if (entity.hasSuper())
      first().print(",  public " + entity.getSuperName().toLowerCase());

    // The dec followed by inc leaves the level unchanged, so start's net effect is the single inc
    // above, the class-body level.
    first().println("\n" + indent() + "{");
    dec();
    inc();
    // The .cpp is opened only after the header preamble; both stay open until end.
    openSecond((entity.getName() + ".cpp").toLowerCase());
    second().println(ccHelper.genCCFileHeader(entity.getName()));
    second().println("#include \"" + filename + "\"");
    second().println("#include \"msgdefs.h\"\n");
     second().println("#include \"fastlib/util/string.h\"");
     second().println("#include \"fastlib/io/printstream.h\"\n");
    second().println("#include \"fastlib/io/idatainput.h\"\n");
    second().println("#include \"fastlib/io/idataoutput.h\"\n");
    second().println("#include \"sizer.h\"");
    second().println("#include \"messages.h\"");

    second().println("#include \"ivisitor.h\"");
    // Every entity in the symbol table gets its header included, because the generated read
    // switch, clone and casts name concrete classes other than this one.
    Enumeration enumeration = SymbolTable.instance().allEntityNames();
    while (enumeration.hasMoreElements()) {
      String str = (String) enumeration.nextElement();
      second().println("#include \"" + str.toLowerCase() + ".h\"");
    }
    second().println("");
    if (fnet) {
      second().println("#include <algorithm>");
      second().println("#include \"fnethandler/functions.h\"\n\n");
    }

    second().println("namespace " + name + " {\n");
    // to_xml writes strings through this, so a quote, '<' or '&' keeps the XML well-formed.
    second().println("inline std::string xml_escape(const std::string& s)\n{");
    // Only '&', '<' and '"' are rewritten; every other character, '>' included, is copied
    // unchanged. Example: a<b&c becomes a&lt;b&amp;c.
    second().println("    std::string r;");
    second().println("    for(std::string::size_type k = 0; k < s.size(); ++k) {");
    second().println("        if(s[k] == '&') r += \"&amp;\";");
    second().println("        else if(s[k] == '<') r += \"&lt;\";");
    second().println("        else if(s[k] == '\"') r += \"&quot;\";");
    second().println("        else r += s[k];");
    second().println("    }");
    second().println("    return r;\n}\n");
  }

  /**
   * Finishes both files once every attribute and collection has been visited. The header sections
   * print the accumulated strings, so calling it before the visits yields a class with no members.
   * The header is completed and closed first, then the remaining .cpp functions are written and
   * the .cpp is closed.
   */
  public void end(IEntity entity) {
    first().println(indent() + "private:");
    inc();
    first().println(indent() + "// Avoid usage");

    // Copy constructor and assignment are declared private and the emitter writes no body for
    // either, so code outside the class can't copy a generated object.
    first().println(
        indent() + ccHelper.mapType(entity.getName()) + "(const "
            + ccHelper.mapType(entity.getName()) + "&);");
    first().println(
        indent() + entity.getName().toLowerCase() + "& operator=(const "
        + entity.getName().toLowerCase() + "&);\n");
    first().println(indent() + privateString);

    dec();
    first().println(indent() + "protected:");
    inc();
    first().println(protectedString);
    dec();
    first().println(indent() + "public:");
    inc();
    first().println(indent() + entity.getName().toLowerCase() + "();");
    first().println(
        indent() + "explicit " + entity.getName().toLowerCase() + "(Fast_IDataInput& in);");

    // The iterator-pair constructor is a member template, so its whole definition, initialiser
    // list from genConstInit included, is written into the header rather than the .cpp.
    if (entity.hasCollection()) {

      first().println(
          indent() + "template<" + ccHelper.genConstructorTemplateParam(entity) + ">");
      first().print(
          indent()
              + "explicit "
              + entity.getName().toLowerCase()
              + "("
              + ccHelper.genInitConstructorParamList(entity)
              + ")");
      first().println("\n" + indent() + genConstInit(entity));
      first().println(indent() + "{");
      // With fnet the body adds up the wire length: collection lengths first, then one AddLength
      // per own attribute.
      if (fnet) {
        inc();
        for (Enumeration colls = entity.getCollections(); colls.hasMoreElements();) {
          first().println(indent() + ccHelper.genCollectionLength((ICollection) colls.nextElement()));
        }
        for (Enumeration atts = entity.getAttributes(); atts.hasMoreElements();) {
          first().println(indent() + ccHelper.genAddLength((IAttribute) atts.nextElement()));
        }
       dec();
      }

      first().println(indent() + "}\n");
    }

    // Constructor taking attribute values but no collection ranges; its definition comes from
    // genInitConstructor.
    if (entity.hasAttributes()) {
      first().print(
          indent()
              + "explicit "
              + entity.getName().toLowerCase()
              + "("
              + ccHelper.genInitConstructorParamListNoColl(entity)
              + ");\n\n");
    }

    first().println(indent() + "virtual ~" + entity.getName().toLowerCase() + "();\n");
    // When a base exists, the clone return type is the topmost base's pointer type, so every
    // override in the hierarchy keeps one signature. genClone makes the same choice for the
    // definition.
    if (entity.getTopSuper() != null) {
      first().println(
          indent() + "// due to the lack of covariant returntype" + "support in gcc the");
      first().println(
          indent() + "// super type has to be returned - sorry");
      first().println(
          indent() + "virtual i" + entity.getTopSuper().getName().toLowerCase()
              + "_ptr clone() const;\n");
    } else {
      first().println(
          indent() + "virtual i" + entity.getName().toLowerCase() + "_ptr clone() const;\n");
    }
    first().println(
        indent() + "virtual void WriteObject(Fast_IDataOutput& out) const;");
    first().println(
        indent() + "virtual void ReadObject (Fast_IDataInput& in);\n");
    
    first().println(indent() + "virtual void accept(ivisitor& v);\n");
    first().println(indent() + "virtual size_t get_size();");
    first().println(indent() + "virtual void to_xml(Fast_PrintStream& out) const;");
    first().println(indent() + "virtual void to_xml(Fast_PrintStream& out, " +
        "int indent, " +
        "const std::string& name" +
    ") const;");

    // get_type returns this entity's message_defs constant, the same value WriteObject writes
    // first.
    first().println(indent()
	+ "virtual message_defs get_type() const {" );
    inc();
    first().println(indent() + "return " + ccHelper.mapMessageEnum(entity.getName())+";");
    dec();
    first().println(indent() + "}");
    
    
    // With fnet the packet code is simply the message type.
    if(fnet){
    first().println(indent()
  	+ "virtual uint32_t GetPCODE() {" );
    inc();
    first().println(indent() + "return get_type();");
    dec();
    first().println(indent() + "}");
    }
    
    // Accessor declarations gathered by the visits end the public section.
    first().println(publicString);
    dec();
    first().println(indent() + "};\n");
    dec();

    // The class body is closed at this point. genConstructors writes to the .cpp while the header
    // is still open; genToXML only fills the toXML string.
    genConstructors(entity);
    genToXML(entity);
    inc();
    first().println(indent() + templateCons);
    dec();
    // This '};' at the outer level closes the namespace opened in start.
    first().println(indent() + "};\n");
    if (entity.hasSuper()) {
      first().println("// Visual c++  fix for dominace warning.");
      first().println("#ifdef WIN32");
      first().println("#pragma warning( default : 4250)");
      first().println("#endif");
    }
    first().println(indent() + ccHelper.genHFileFooter(name+"_"+entity.getName().toLowerCase()));

    // The header is complete. The .cpp receives, in order, the destructor, serialisation, accept,
    // clone, get_size, to_xml and the accessors.
    closeFirst();

    genDestructor(entity);
    genSerializable(entity);
    genAccept(entity);
    genClone(entity);
    genGetSize(entity);
    second().println(toXML);
    second().println(getMethodsImpl);

    // Closes the namespace opened in start.
    second().println("};");
    closeSecond();
  }

  public void visit(IEnum ie) {
    // NOP

  }

  /**
   * Each attribute gets virtual getter and setter declarations, a protected member, their
   * out-of-class definitions and an entry in both initialiser lists. The level goes up one for the
   * class-body declarations, down two so the definitions sit at namespace level, and up again for
   * the initialisers. The net change is zero, so the number of attributes never shifts later
   * indentation.
   */
  public void visit(IAttribute attribute) {
    inc();

    publicString = publicString + indent() + "virtual " + ccHelper.mapMethod(attribute.getTypeName())
        + " get_" + attribute.getName().toLowerCase() + "() const;\n";

    publicString = publicString + indent() + "virtual void " + "set_"
        + attribute.getName().toLowerCase() + "(" + ccHelper.mapMethod(attribute.getTypeName())
        + " " + attribute.getName().toLowerCase() + ");\n";

    protectedString = protectedString + indent() + ccHelper.mapMember(attribute.getTypeName())
        + " _" + attribute.getName().toLowerCase() + ";\n";

    dec();
    dec();
    addToGetSetMethodImpl(attribute);
    inc();
    // Example: attribute Count yields '_count(count)' in both lists, so CCHelper's parameter names
    // must be the lower-cased attribute names.
    addToBuildConsInit("\n" + indent() + "_" + attribute.getName().toLowerCase() + "("
        + attribute.getName().toLowerCase() + ")");

    addToBuildConsInitNoColl("\n" + indent() + "_" + attribute.getName().toLowerCase() + "("
        + attribute.getName().toLowerCase() + ")");

    dec();
    inc();
  }

  public void visit(INode node) {

  }

  /**
   * A collection gets an initialiser from an iterator pair in the template list and an empty one
   * in the other list. It also gets mutable and const getters returning its name_type typedef, and
   * a member of that type. Example: Items gives '_items(items_begin, items_end)' and '_items()'.
   */
  public void visit(ICollection collection) {

    addToBuildConsInit("\n" + indent() + "_" + collection.getName().toLowerCase() + "("
        + collection.getName().toLowerCase() + "_begin, "
        + collection.getName().toLowerCase() + "_end)");

    addToBuildConsInitNoColl("\n" + indent() + "_" + collection.getName().toLowerCase() + "()");

    String name = collection.getName().toLowerCase();
    // name_type is not defined by this class; in the .cpp it is qualified with the interface
    // class, so the interface header has to provide it.
    String typeName =name+"_type";

    publicString = publicString + "\n" + indent() + "virtual " + typeName + "&       " + "get_"
        + name + "();";
    publicString = publicString + "\n" + indent() + "virtual const " + typeName + "& " + "get_"
        + name + "() const;\n";
    addCollectionImpl(collection);

    protectedString = protectedString + indent() + typeName + " " + "_"
        + collection.getName().toLowerCase() + ";\n";

  }

  /**
   * Both getters return a reference to the member, so callers read or fill the vector in place;
   * the clone code uses the mutable one to push copied elements.
   */
  private void addCollectionImpl(ICollection collection) {
    
    ccHelper.mapITypeP(collection.getTypeName());
    String name = collection.getName().toLowerCase();

    getMethodsImpl =  getMethodsImpl + "\n" + interfaceType + "::" + name + "_type&" + " " + methodPrefix + "get_" + name
    + "()\n";
    getMethodsImpl =  getMethodsImpl + "{\n";
    getMethodsImpl =  getMethodsImpl + indent() + "return _" + name + ";\n";
    getMethodsImpl =  getMethodsImpl + "}\n\n";

    getMethodsImpl =  getMethodsImpl + "\nconst " + interfaceType 
        + "::" + name + "_type&" 
        + " " + methodPrefix + "get_" + name + "() const\n";
    getMethodsImpl =  getMethodsImpl + "{\n";
    getMethodsImpl =  getMethodsImpl + indent() + "return _" + name + ";\n";
    getMethodsImpl =  getMethodsImpl + "}\n\n";
}


  public void finished() {

  }

  /**
   * Appends the read code for one non-collection attribute, chosen by kind: nested entity, enum,
   * bytearray, string, or any other type read straight with operator>>. With fnet, every branch
   * also adds the bytes it consumed to the object's length.
   */
  private void addToStreamRead(IAttribute attribute) {

    streamRead += indent();
    // A nested entity is preceded by its type tag. The switch builds the concrete class, and the
    // owning auto_ptr takes it; WIN32 builds assign a new auto_ptr instead of calling reset.
    if (attribute.getType() instanceof IEntity) {
      streamRead += "{\n";
      inc();

      addObjectReadToStream(attribute);
      streamRead +="#ifndef WIN32 // visual studio 6.0 does not have reset in auto_ptr\n";
      streamRead += indent()+ "_"+ attribute.getName().toLowerCase() + ".reset(entity);\n";
      streamRead +="#else\n";
      streamRead += indent()+ "_"+ attribute.getName().toLowerCase() + " = std::auto_ptr<i"+attribute.getTypeName().toLowerCase()+">(entity);\n";
      streamRead +="#endif\n";
      if(fnet){
      // The nested object's own length plus 4 for the int tag read before it.
      streamRead +=indent() + "AddLength(_" + attribute.getName().toLowerCase() + "->GetLength() + 4);\n" ;
      }
      dec();
      streamRead += indent() + "}\n";
    } else if (attribute.getType() instanceof IEnum) {
      // Enums are read into a temporary int and cast, so the wire form is the integer value
      // whatever the enum's underlying size.
      String tmp = attribute.getName().toLowerCase() + "_tmp";

      streamRead += "int " + tmp + ";\n";
      streamRead = streamRead + indent() + "in >> " + tmp + ";\n";
      streamRead += indent() + "_" + attribute.getName().toLowerCase() + " = static_cast<"
          + attribute.getTypeName().toLowerCase() + ">(" + tmp + ");\n";
      if(fnet){
        streamRead +=indent() + "AddLength(sizeof("+ccHelper.mapType(attribute.getTypeName()) + "));\n" ;
        }

    }
    else if(attribute.getTypeName().equals("bytearray")) {
      // A bytearray is a length followed by raw bytes. A negative length is clamped to 0, and a
      // failed malloc also sets it to 0, so the following Read asks for nothing. The buffer is
      // then handed to the new bytearray.
      streamRead += "{\n";
      inc();
      streamRead += indent()+"int size;\n";
      streamRead += indent()+"in >> size;\n";
      streamRead += indent()+"if (size < 0) size = 0;\n";
      streamRead += indent()+"char* buffer = static_cast<char*>(malloc(size));\n";
      streamRead += indent()+"if (buffer == NULL) size = 0;\n";
      streamRead += indent()+"in.Read(buffer, size);\n";
      streamRead += indent()+"_" + attribute.getName().toLowerCase() + " = fast::util::bytearray_sptr(new fast::util::bytearray(buffer, size));\n";
      dec();
      streamRead += indent()+"}\n";
      if(fnet){
        streamRead +=indent() + ccHelper.genAddLength(attribute) +"\n" ;
      }
    }
    else if(attribute.getTypeName().equals("string")) {
      // Strings are read into a Fast_String temporary and the member is assigned from its CString.
      streamRead += "{\n";
      inc();
      streamRead += indent()+"Fast_String tmp;\n";
      streamRead += indent()+"in >> tmp;\n";
      streamRead += indent()+"_" +  attribute.getName().toLowerCase() + " = tmp.CString();\n";
      dec();
      streamRead += indent()+"}\n";
      if(fnet){
        streamRead +=indent() + ccHelper.genAddLength(attribute) +"\n" ;
      }
    }else {

      // Every remaining atomic type relies on an operator>> of Fast_IDataInput for the member's
      // type.
      streamRead = streamRead + "in >> " + "_" + attribute.getName().toLowerCase() + ";\n";
      if(fnet){
        streamRead +=indent() + ccHelper.genAddLength(attribute) +"\n" ;
        }

    }
  }

  /**
   * Write side for one attribute. Nested entities write themselves, tag included; bytearrays write
   * their size, then their bytes. Everything else, enums included, goes through out.Write with
   * CCHelper's return mapping appended to the member.
   */
  private void addToStreamWrite(IAttribute attribute) {
    streamWrite = streamWrite + indent();
    if (attribute.getType() instanceof IEntity) {
      streamWrite = streamWrite + "_" + attribute.getName().toLowerCase()
          + "->WriteObject(out);\n";
    } else if(attribute.getTypeName().equals("bytearray")) {
	streamWrite = streamWrite + "out.Write(_" + attribute.getName().toLowerCase()+"->size());\n";
	streamWrite = streamWrite + indent()
		      + "out.Write(_" + attribute.getName().toLowerCase() + "->get_data()"
	                      + ", _" + attribute.getName().toLowerCase() +"->size());\n";
    }  else {
      streamWrite = streamWrite + "out.Write(" + "_" + attribute.getName().toLowerCase()
          + ccHelper.mapReturn(attribute.getTypeName()) + ");\n";
    }
  }

  /**
   * Reads an int count, then that many elements, each pushed to the back, so wire order becomes
   * vector order; a count of zero or less skips the loop. Atomic elements use string, bytearray or
   * mapped-type temporaries, enums go through an int, and entities go through the tag switch.
   */
  private void addToStreamRead(ICollection collection) {
    streamRead += indent()+"{\n";
    inc();
    streamRead += indent()+"int num;\n";
    streamRead += indent()+"in >> num;\n";
    if(fnet){
    // The count adds 4 to the length.
    streamRead += indent()+"AddLength(4);\n" ;
    }
    streamRead += indent()+"for(int i = 0; i < num; ++i) {\n";
    inc();
    if (collection.getType() instanceof IAtomic) {
    
	
	String typeName = collection.getTypeName();
	if(typeName.equals("bytearray")){
	    streamRead += indent()+"int size;\n";
	    streamRead += indent()+"in >> size;\n";
	    streamRead += indent()+"if (size < 0) size = 0;\n";
	    streamRead += indent()+"char* buffer = static_cast<char*>(malloc(size));\n";
	    streamRead += indent()+"if (buffer == NULL) size = 0;\n";
	    streamRead += indent()+"in.Read(buffer, size);\n";
	    streamRead += indent() + "_" + collection.getName().toLowerCase()  + ""
                + ".push_back(fast::util::bytearray_sptr(new fast::util::bytearray(buffer, size)));\n";
	}
	else if(typeName.equals("string")) {
	    streamRead += indent()+"Fast_String tmp;\n";
	    streamRead += indent()+"in >> tmp;\n";
	    streamRead += indent() + "_" + collection.getName().toLowerCase()+".push_back(tmp.CString());\n";
	    
	} else { 
	        streamRead += indent()+ccHelper.mapType(typeName) +" tmp;\n";
		streamRead += indent()+"in >> tmp;\n";
		streamRead += indent() + "_" + collection.getName().toLowerCase()  + ""
                + ".push_back(tmp);\n";
	}
	// String and bytearray elements add their byte count plus 4; other atomics add the size of
	// their mapped type.
	if(fnet){
	    if(typeName.equals("string"))
                streamRead +=indent() + "AddLength(tmp.Length() + 4);\n" ;
	    else if(typeName.equals("bytearray"))
                streamRead +=indent() + "AddLength(size + 4);\n" ;
	    else
		streamRead +=indent() + "AddLength(sizeof("+ccHelper.mapType(typeName) + "));\n" ;
	    }
    } else if (collection.getType() instanceof IEnum) {
      // Enums travel as int, as in addToStreamRead(IAttribute).
      streamRead += indent() + "int tmp;\n";
      streamRead += indent() + "in >> tmp;\n";
      streamRead += indent() + "_" + collection.getName().toLowerCase() + ".push_back(static_cast<"
          + collection.getTypeName().toLowerCase() + ">(tmp));\n";
      if(fnet){
        streamRead +=indent() + "AddLength(sizeof(" + ccHelper.mapType(collection.getTypeName()) + "));\n" ;
      }
    } else {
      // The switch's default case leaves entity NULL, and that value is what gets pushed.
      addObjectReadToStream(collection);
      streamRead += indent() + "_" + collection.getName().toLowerCase() + ".push_back(entity);\n";
      if(fnet){
      streamRead +=indent() + "AddLength(entity->GetLength() + 4);\n" ;
      }
    }
    dec();
    streamRead += indent() + "}\n";
    dec();
    streamRead += indent()+"}\n";
  }

  /**
   * Emits the tag read and a switch with one case per entry of getSubs of the declared entity
   * type. An unrecognised tag falls into the empty default. Collections reuse this method, since
   * an ICollection is passed where an IAttribute is expected.
   */
  private void addObjectReadToStream(IAttribute attribute) {

    streamRead +=indent() + "int type_int;\n";
    streamRead +=indent() + "in >> type_int;\n";
    streamRead +=indent() + "message_defs type = static_cast<message_defs>(type_int);\n";
    streamRead +=indent() + "i"+attribute.getTypeName().toLowerCase() +"* entity = NULL;\n";
    streamRead +=indent()+"switch(type) {\n";

    for (Enumeration subs = ((IEntity) attribute.getType()).getSubs(); subs.hasMoreElements();) {
      IEntity sub = (IEntity) subs.nextElement();
      addCase(sub.getName());
    }
    streamRead +=indent() + "default: {\n";
    inc();
    streamRead +=indent()+"\n";
    dec();
    streamRead +=indent()+"}\n";
    streamRead +=indent()+"}\n";

  }

  /**
   * Example: sub Order gives a case on CCHelper's enum name for Order, then 'entity = new
   * order(in);' and 'break;'. The stream constructor reads the rest.
   */
  private void addCase(String name) {

    streamRead +=indent()+"case "+ccHelper.mapMessageEnum(name)+":\n" ;
    inc();
    streamRead +=indent()+"entity = new "+name.toLowerCase()+"(in);\n";
    streamRead +=indent()+"break;\n";
    dec();
  }

  /**
   * Writes the element count as an int with operator<<, then each element in vector order. Strings
   * go as C strings, bytearrays as size then data, and entities through their own WriteObject,
   * which writes the tag the reader switches on. All other types use out.Write.
   */
  private void addToStreamWrite(ICollection collection) {
    streamWrite = streamWrite + indent()+"{\n";
    inc();
    streamWrite += indent()
        + "out << " + "static_cast<int>(_" + collection.getName().toLowerCase() + ".size());\n";

    streamWrite += indent() 
    + "for(" + collection.getName().toLowerCase() + "_type::const_iterator i = _"
        +collection.getName().toLowerCase() +".begin();\n";
    inc();
    streamWrite += indent() + "i < _" +collection.getName().toLowerCase() 
    + ".end(); ++i) {\n";
    if (!(collection.getType() instanceof IEntity)){
	if (collection.getTypeName().equals("string"))
            streamWrite += indent() + "out.Write((*i).c_str());\n";
	else if (collection.getTypeName().equals("bytearray"))
            streamWrite += indent() + "out.Write((*i)->size());\n"
                + indent() + "out.Write((*i)->get_data(), (*i)->size());\n";
	else
	streamWrite += indent() + "out.Write(*i);\n";
    }
    else
      streamWrite += indent() + "(*i)->WriteObject(out);\n";

    dec();
    streamWrite += indent() + "}\n";
    dec();
    streamWrite += indent()+"}\n";
  }

  /**
   * The getter returns the member using the method type CCHelper maps. The setter assigns its
   * parameter, named after the attribute, to the underscored member. Both are written at the
   * caller's level, namespace level when called from visit.
   */
  private void addToGetSetMethodImpl(IAttribute attribute) {
    String type = attribute.getTypeName();
    String name = attribute.getName().toLowerCase();

    getMethodsImpl += indent() + ccHelper.mapMethod(type) + " " + methodPrefix + "get_" + name.toLowerCase() + "() const" 
                   + "\n" + indent() + "{\n";
    inc();
    getMethodsImpl += indent() + "return _" + name.toLowerCase() + ";\n";
    dec();
    getMethodsImpl += indent() + "}\n\n";

    getMethodsImpl += indent() + "void " + methodPrefix + "set_" + name.toLowerCase() + "(" + ccHelper.mapMethod(type)
        + " " + name + ")\n" + indent() + "{\n";
    inc();
    getMethodsImpl += indent() + "_" + name.toLowerCase() + " = " + name.toLowerCase() + ";\n";
    dec();
    getMethodsImpl += indent() + "}\n\n";
  }

  /**
   * Puts a comma only between entries, so the list never starts or ends with one. Example: adding
   * '_a(a)' then '_b(b)' gives '_a(a),_b(b)', each keeping the leading newline and indent it came
   * with.
   */
  private void addToBuildConsInit(String toAdd) {
    if (buildConsInit.length() != 0)
      buildConsInit = buildConsInit + ",";
    buildConsInit = buildConsInit + toAdd;
  }

  private void addToBuildConsInitNoColl(String toAdd) {
    if (buildConsInitNoColl.length() != 0)
      buildConsInitNoColl = buildConsInitNoColl + ",";
    buildConsInitNoColl = buildConsInitNoColl + toAdd;
  }

  /**
   * The stream constructor is written every time and the value constructor in both branches; the
   * empty constructor only when the entity has attributes. The template constructor is already in
   * the header.
   */
  private void genConstructors(IEntity entity) {
    genStreamConstructor(entity);
    if (entity.hasAttributes()) {
      genEmptyConstructor(entity);
      genInitConstructor(entity);
    } else {
      genInitConstructor(entity);
    }

  }

  /**
   * Empty default constructor; members take their own default initialisation.
   */
  private void genEmptyConstructor(IEntity entity) {

    second().println(
        indent() + methodPrefix + ccHelper.mapType(entity.getName()) + "()");
    second().println(indent() + "{\n");
    second().println(indent() + "}\n");
  }

  /**
   * The base is built from the same stream first, so inherited fields are read before this class's
   * own. Collections are value-initialised, then ReadObject reads the own attributes. Inside a
   * constructor, C++ dispatches ReadObject to this class's version, not a subclass override.
   */
  private void genStreamConstructor(IEntity entity) {
    second().print(
        indent() + methodPrefix + ccHelper.mapType(entity.getName()) + "(Fast_IDataInput& in)");
    // The ':' list is needed when there is a base or any collection; the single | just evaluates
    // both tests.
    if (entity.hasSuper() | entity.hasCollection()) {
      second().println(" :");
      inc();
      if (entity.hasSuper()) {

        second().print(
            indent() + entity.getSuperName().toLowerCase() + "(in)");
        // A comma follows the base call only when collection initialisers come after it.
        if (entity.getCollections().hasMoreElements())
          second().println(",");
      }
      if (entity.hasCollection()) {
        for (Enumeration cols = entity.getCollections(); cols.hasMoreElements();) {
          ICollection col = ((ICollection) cols.nextElement());
          second().print(indent() +  "_" + col.getName().toLowerCase() + "()");
          if (cols.hasMoreElements())
            second().println(",");
        }
        second().println("");
      }
      dec();

    } else
      second().println("");

    second().println(indent() + "{");
    inc();
    second().println(indent() + "ReadObject(in);");
    dec();
    second().println(indent() + "}\n");
  }

  /**
   * Out-of-class definition of the value constructor. With collections it is the variant without
   * ranges, since the ranged one lives in the header. With fnet the body adds each own attribute's
   * length.
   */
  private void genInitConstructor(IEntity entity) {
    if (entity.hasCollection()) {
      second().print(
          indent() + methodPrefix
              + ccHelper.mapType(entity.getName()) + "("
              + ccHelper.genInitConstructorParamListNoColl(entity) + ")"
              + genConstInitNoColl(entity) + "\n");

    } else {
      second().print(
          indent() + methodPrefix
              + ccHelper.mapType(entity.getName()) + "("
              + ccHelper.genInitConstructorParamList(entity) + ")" + genConstInit(entity) + "\n");

    }
    second().println(indent() + "{");
    inc();
    if(fnet) {
      for (Enumeration atts =entity.getAttributes(); atts.hasMoreElements();) {
	second().println(indent() +ccHelper.genAddLength((IAttribute)atts.nextElement()));
	      }
    }
    dec();
    second().println(indent() + "}\n");

  }
  /**
   * Initialiser list for the no-range constructor: a base call forwarding the inherited attribute
   * names, then buildConsInitNoColl. Example: base Item, inherited id and own qty give ' :', then
   * 'item(id),', then '_qty(qty)'. It reads buildConsInitNoColl, so it must run after all visits.
   */
  private String genConstInitNoColl(IEntity entity) {
      StringGeneratorAdapter stringGen = new StringGeneratorAdapter() {

	  public String gen(IAttribute attribute) {
	      String str = new String();
	      str += attribute.getName().toLowerCase();
	      return str;
	  }

	  public String gen(ICollection col) {
	      return "";
	  }

      };
      String str = new String();
      // ':' is written only when something follows; with no base and an empty list the result is
      // empty.
      if (entity.hasSuper() | buildConsInitNoColl.length() > 0) {
	  str = str + " :";
      }
      if (entity.hasSuper()) {
	  inc();
	  str = str + "\n" + indent() + entity.getSuperName().toLowerCase() + "(";
	  for (Enumeration i = entity.getInheritedOnlyAttributes(); i
          .hasMoreElements();) {
	      str = str + ((IAttribute) i.nextElement()).genString(stringGen);
	      if (i.hasMoreElements()) {
		  str = str + ", ";
	      }
	  }
	  str = str + ")";
	  if (buildConsInitNoColl.length() > 0) {
	      str = str + ",";
	  }
	  dec();
      }
      return str + buildConsInitNoColl;
  }
  /**
   * Same as genConstInitNoColl but for the template constructor. Inherited collections are
   * forwarded to the base as their begin and end parameter names, for example 'parts_begin,
   * parts_end', and the own part comes from buildConsInit.
   */
  private String genConstInit(IEntity entity) {
    StringGeneratorAdapter stringGen = new StringGeneratorAdapter() {

      public String gen(IAttribute attribute) {
        String str = new String();
        str += attribute.getName().toLowerCase();
        return str;
      }

      public String gen(ICollection col) {
        return col.getName().toLowerCase() + "_begin, " + col.getName().toLowerCase() + "_end";
      }

    };
    String str = new String();
    if (entity.hasSuper() | buildConsInit.length() > 0) {
      str = str + " :";
    }
    if (entity.hasSuper()) {
      inc();
      str = str + "\n" + indent() + entity.getSuperName().toLowerCase() + "(";
      for (Enumeration i = entity.getInheritedAttributes(); i
          .hasMoreElements();) {
        str = str + ((IAttribute) i.nextElement()).genString(stringGen);
        if (i.hasMoreElements()) {
          str = str + ", ";
        }
      }
      str = str + ")";
      if (buildConsInit.length() > 0) {
        str = str + ",";
      }
      dec();
    }
    return str + buildConsInit;
  }

  // Frees the entity pointers held by entity collections.
  private void genCleanUpCode(IEntity entity) {
    // Only own collections of entity type produce code: each pointer is deleted, then the vector
    // is cleared so it holds no deleted pointers. Other attributes emit nothing. The destructor
    // uses it, and so does ReadObject before it reads.
    StringGeneratorAdapter stringGen = new StringGeneratorAdapter() {

      public String gen(IAttribute attribute) {

        return "";
      }

      public String gen(ICollection col) {
        if (!(col.getType() instanceof IEntity))
          return "";
        String str = new String(indent() + "{\n");
        inc();
        str += indent() + "for(std::vector<" + ccHelper.mapITypeP(col.getTypeName())
            + ">::iterator i = _" + col.getName().toLowerCase()
            + ".begin();\n";
        inc();
        str += indent() + "i < _" + col.getName().toLowerCase() + ".end(); ++i) {\n";
        str += indent() + "delete (*i);\n";

        dec();
        str += indent() + "}\n";
        str += indent() + "_" + col.getName().toLowerCase() + ".clear();\n";
        dec();
        str += indent() + "}\n";
        return str;
      }
    };
    inc();
    for (Enumeration i = entity.getAttributes(); i.hasMoreElements();) {
      IAttribute atribute = (IAttribute) i.nextElement();
      second().print(atribute.genString(stringGen));
    }
    dec();
  }

  /**
   * The destructor body consists only of genCleanUpCode's output.
   */
  private void genDestructor(IEntity entity) {
    second().println(indent() + methodPrefix + "~" + ccHelper.mapType(entity.getName()) + "()");
    second().println(indent() + "{");
    genCleanUpCode(entity);
    second().println(indent() + "}\n");

  }

  /**
   * Builds both serialisation bodies, then prints them. Writing covers getAllAttributes, but
   * reading only the entity's own attributes, because in the stream constructor the base
   * constructor has already read the inherited ones. WriteObject starts with this entity's message
   * enum, the tag that nested reads switch on.
   */
  private void genSerializable(IEntity entity) {
    // The inc places the built statements one level inside the method bodies; the dec restores the
    // level for the signatures.
    inc();
    for (Enumeration i = entity.getAllAttributes(); i.hasMoreElements();) {
      IAttribute a = (IAttribute) i.nextElement();

      if (a instanceof ICollection)
        addToStreamWrite((ICollection) a);
      else
        addToStreamWrite(a);

    }
    for (Enumeration i = entity.getAttributes(); i.hasMoreElements();) {
      IAttribute a =(IAttribute) i.nextElement();
      if (a instanceof ICollection)
        addToStreamRead((ICollection) a);
      else
        addToStreamRead(a);
      }

    dec();
    second().println(
        indent() + "void " + methodPrefix + "WriteObject(Fast_IDataOutput& out) const");
    second().println(indent() + "{");
    inc();
    second().println(indent() + "out << " + ccHelper.mapMessageEnum(entity.getName()) + ";" + "\n");
    second().println(streamWrite);
    dec();
    second().println(indent() + "}");

    // With nothing to read the parameter is left unnamed, since the body would not use it.
    if (streamRead.length() == 0)
      second().println(indent() + "void " + methodPrefix + "ReadObject(Fast_IDataInput&)");
    else
      second().println(indent() + "void " + methodPrefix + "ReadObject(Fast_IDataInput& in)");
    second().println(indent() + "{");
    // Cleanup comes before the reads, so reading into an existing object replaces the contents of
    // entity collections instead of appending to them.
    genCleanUpCode(entity);
    inc();
    if (streamRead.length() != 0)
      second().println(streamRead);

    dec();
    second().println(indent() + "}");

  }

  /**
   * Emits a depth-first walk: v.visit on this object, then accept on each entity-valued attribute,
   * then on each element of entity collections, each collection announced by collection_start with
   * its name. v.exit comes last. Atomic and enum attributes add nothing. get_size is built on this
   * walk.
   */
  private void genAccept(IEntity entity) {
 
    second().println(
        indent() + "void " + entity.getName().toLowerCase() + "::accept(ivisitor& v)");
    second().println(indent() + "{");
    inc();
    second().println(indent() + "v.visit(*this);\n");
    StringGeneratorAdapter stringGen = new StringGeneratorAdapter() {
     public String gen(IAttribute attribute) {
	if (attribute.getType() instanceof IEntity) {
          return indent()  + "_" + attribute.getName().toLowerCase() + "->accept(v);\n";
        }
        return "";
      }

      public String gen(ICollection collection) {
        if (!(collection.getType() instanceof IEntity))
          return "";
        String str = new String(indent() + "v.collection_start(\"" + collection.getName() + "\");\n");
        str += indent() + "{\n";
        inc();
        str += indent() + "for(std::vector<" + ccHelper.mapITypeP(collection.getTypeName())
            + ">::iterator i = _" + collection.getName().toLowerCase()
            + ".begin(); i < _" + collection.getName().toLowerCase()
            + ".end(); ++i) {\n";
        inc();
        str += indent() + "(*i)->accept(v);\n";
        dec();
        str += indent() + "}\n";
        dec();
        return str + indent() + "}\n";
      }
    };
      for (Enumeration i = entity.getAllAttributes(); i.hasMoreElements();) {
	  second().print(
              (((IAttribute) i.nextElement()).genString(stringGen)));
      }
    second().println(indent() + "v.exit(*this);\n");
    dec();
    second().println(indent() + "}\n");

  }

  /**
   * Builds a deep copy. Entity attributes are cloned first, then the new object is built with the
   * value constructor from all non-collection attributes. Every collection is then copied element
   * by element, entity elements cloned. The return type follows the same top-base rule as the
   * header.
   */
  public void genClone(IEntity entity) {
    if (entity.getTopSuper() != null) {
      second().println(
          indent() + "i"
              + entity.getTopSuper().getName().toLowerCase() + "_ptr "
              + entity.getName().toLowerCase() + "::clone() const");
    } else
      second().println(
          indent() + "i"
              + entity.getName().toLowerCase() + "_ptr "
              + entity.getName().toLowerCase() + "::clone() const");

    second().println(indent() + "{");
    inc();

    for (Enumeration i = entity.getAllOnlyAttributes(); i.hasMoreElements();) {
      IAttribute attribute = (IAttribute) i.nextElement();
      if (attribute.getType() instanceof IEntity) {
        IEntity entityType = (IEntity) attribute.getType();
        // When the attribute's type has a base, its clone returns the top-base pointer type, so
        // the result is released and cast down to the attribute's interface type.
        if (entityType.getTopSuper() == null) {
          second().print(
              indent() + "i"
                  + entityType.getName().toLowerCase() + "_ptr "
                  + "_" + attribute.getName().toLowerCase() + "_clone(_"
                  + attribute.getName().toLowerCase() + "->clone());\n");
          continue;
        }
        second().print(
            indent() + "i"
                + entityType.getName().toLowerCase() + "_ptr "
                + "_" + attribute.getName().toLowerCase() + "_clone(dynamic_cast<i"
                + entityType.getName().toLowerCase()+ "*"
                + ">("
                + "_" + attribute.getName().toLowerCase() + "->clone().release()));\n");
      }
    }

    if (entity.getTopSuper() != null) {
      second().print(
          indent() + "i"
              + entity.getTopSuper().getName().toLowerCase() + "_ptr "
              + "a_clone_of_" + entity.getName().toLowerCase() + "(new "
              + entity.getName().toLowerCase() + "(");

    } else {
      second().print(
          indent() + "i"
              + entity.getName().toLowerCase() + "_ptr "+"a_clone_of_"
              + entity.getName().toLowerCase() + "(new " + entity.getName().toLowerCase() + "(");
    }
    for (Enumeration i = entity.getAllOnlyAttributes(); i.hasMoreElements();) {

      IAttribute att = (IAttribute) i.nextElement();
      if (att.getType() instanceof IEntity){
	  String tmp=att.getTypeName().toLowerCase();
        // Entity arguments are wrapped as i<type>_sptr around the released clone: attribute Owner
        // of type Person becomes 'iperson_sptr(_owner_clone.release())'.
        second().print("i" + tmp + "_sptr(");
    }
      second().print("_" + att.getName().toLowerCase());

      if (att.getType() instanceof IEntity)
        second().print("_clone.release())");

      if (i.hasMoreElements())
        second().print(", ");
    }
    second().println("));");
    for (Enumeration i = entity.getAllCollections(); i.hasMoreElements();) {
      second().println(indent() + "{");
      inc();
      ICollection col = (ICollection) i.nextElement();
      second().println(
          indent() + "for(std::vector<" + ccHelper.mapITypeP(col.getTypeName())
              + ">::const_iterator i = _" + col.getName().toLowerCase()
              + ".begin();\n" + indent() + "    i < _"
              + col.getName().toLowerCase() + ".end(); ++i) {");

      inc();
      // a_clone_of_ is held through an interface pointer, so it is cast to the concrete class to
      // reach the mutable collection getter.
      second().print(
          indent() + "(dynamic_cast<" + entity.getName().toLowerCase() + "&>(*" + "a_clone_of_"
              + entity.getName().toLowerCase() + ")).get_"
              + col.getName().toLowerCase() + "().push_back(");
      
      if(col.getType() instanceof IEntity){
        // Entity elements are cloned and cast to the concrete element class; other elements are
        // pushed as they are.
        second().print("dynamic_cast<" +((IEntity)col.getType()).getName().toLowerCase() +" *const>((*i)->clone().release())");
       }
      else
          second().print("(*i)");
      second().println(");");

      dec();

      second().println(indent() + "}");
      dec();
      second().println(indent() + "}");
    }

    // With a base, the pointer is passed into a top-base pointer named ret__val, which is then
    // returned.
    if (entity.getTopSuper() != null) {
      second().println(
          indent() + "i"
              + entity.getTopSuper().getName().toLowerCase() + "_ptr "
              + "ret__val("+"a_clone_of_"
              + entity.getName().toLowerCase() + ");");
      second().println(indent() + "return ret__val;");
    } else
      second().println(indent()+"return a_clone_of_"
          + entity.getName().toLowerCase()   +";");

    dec();
    second().println(indent() + "}\n");
  }

  /**
   * Fills toXML with two definitions. The one-argument to_xml calls the three-argument one with
   * indent 0 and an empty name. That one writes an opening tag, one line per attribute and a
   * closing tag. A named call opens with <Entity name="...">, an unnamed one with just <Entity>.
   */
  public void genToXML(IEntity entity) {
      StringGeneratorAdapter stringGen = new StringGeneratorAdapter() {
	  public String gen(IAttribute attribute) {
	      if (attribute.getType() instanceof IEntity) {
		  return genEntityAtt(attribute);
              }
	      // Atomic and enum attributes become one self-closing element named after the type.
	      // Example: int attribute Count prints '<int name="Count" value="', then _count, then
	      // '"/>'. Each backslash-backslash-backslash-quote in the Java text becomes
	      // backslash-quote in the C++ source and a plain quote in the XML.
	      StringBuffer buffer = new StringBuffer();
	      buffer.append(indent());
	      buffer.append("dos << ii << \"    <");
	      buffer.append(attribute.getTypeName());
	      buffer.append(" name=\\\"");
	      buffer.append(attribute.getName());

	      // Enum values print as names through enums::to_string and strings pass through
	      // xml_escape. Other types print the member with CCHelper's return mapping.
	      if (attribute.getType() instanceof IEnum) {
		  buffer.append("\\\" value=\\\"\" << enums::to_string(_");
		  buffer.append(attribute.getName().toLowerCase());
		  buffer.append(").c_str() ");

	      }
	      else if (attribute.getTypeName().equals("string")) {
		  buffer.append("\\\" value=\\\"\" << xml_escape(_");
		  buffer.append(attribute.getName().toLowerCase());
		  buffer.append(").c_str()");
	      }
	      else {
		  buffer.append("\\\" value=\\\"\" << _");
		  buffer.append(attribute.getName().toLowerCase());
		  buffer.append(ccHelper.mapReturn(attribute.getTypeName()));
	      }
	      buffer.append(" << \"\\\"/>\\n\";\n");

              return buffer.toString();
          }

          // A nested entity recurses with indent + 4 and the attribute name, so it opens as <Type
          // name="attr"> four columns deeper.
          private String genEntityAtt(IAttribute attribute) {
              StringBuffer buffer = new StringBuffer();
              buffer.append(indent());
              buffer.append("_");
              buffer.append(attribute.getName().toLowerCase());
              buffer.append("->to_xml(dos, ");
              buffer.append("indent + 4");
              buffer.append(", ");
              buffer.append("\"");
              buffer.append(attribute.getName());
              buffer.append("\"");
              buffer.append(");\n");
              return buffer.toString();
          }

    // A collection is wrapped in <TypeCollection name="..."> and </TypeCollection>. Atomic
    // elements print as <type value = "..."/> lines. Entity elements recurse with indent + 8 and
    // an empty name, so they carry no name attribute. At indent 0 the wrapper lines start at
    // column 4 and atomic elements at column 8.
    public String gen(ICollection collection) {
        StringBuffer buffer = new StringBuffer();

        buffer.append(indent());
        buffer.append("{\n");
        inc();

        buffer.append(indent());
        buffer.append("dos << ii << \"    <");
        buffer.append(collection.getTypeName());
        buffer.append("Collection");
        buffer.append(" name=\\\"");
        buffer.append(collection.getName());
        buffer.append("\\\"");
        buffer.append(">");
        buffer.append("\\n\";\n");

        buffer.append(indent());
        buffer.append("for(");
        buffer.append("std::vector<");
        buffer.append(ccHelper.mapITypeP(collection.getTypeName()));
        buffer.append(">::const_iterator i = _");
        buffer.append(collection.getName().toLowerCase());
        buffer.append(".begin();\n");
        buffer.append(indent());
        buffer.append("    i < _");
        buffer.append(collection.getName().toLowerCase());
        buffer.append(".end(); ++i) {\n");
        inc();

        buffer.append(indent());
        if (!(collection.getType() instanceof IEntity)){
	    if (collection.getTypeName().equals("string"))
        	buffer.append("dos << ii << \"        <string");
	    else {
                String typeName = collection.getTypeName();
	        buffer.append("dos << ii << \"        <");		
		buffer.append(typeName);
		}
            buffer.append(" value = \\\"\" << ");
	    if (collection.getType() instanceof IEnum)
	        buffer.append("enums::to_string(*i).c_str()");
	    else if (collection.getTypeName().equals("string"))
	        buffer.append("xml_escape(*i).c_str()");
  	    else
		buffer.append("(*i)" + ccHelper.mapReturn(collection.getTypeName()));
            buffer.append(" << \"\\\"/>\\n\";\n");

	    }
        else {
          buffer.append("(*i)->to_xml(dos, indent + 8, \"\");\n");
        }

        dec();
        buffer.append(indent());
        buffer.append("}\n");

        buffer.append(indent());
        buffer.append("dos << ii << \"    </");
        buffer.append(collection.getTypeName());
        buffer.append("Collection>\\n\";\n");
        dec();

        buffer.append(indent());
        buffer.append("}\n");

        return buffer.toString();
    }
    };
    
    toXML += indent() +
      "void " + entity.getName().toLowerCase() + "::to_xml(Fast_PrintStream& dos) const\n" +
        "{\n";
    inc();
    toXML += indent() + "to_xml(dos, 0, \"\");\n";
    dec();
    toXML += indent() + "}\n\n";
    toXML += indent() +
        "void " + entity.getName().toLowerCase() + "::to_xml(Fast_PrintStream& dos, " +
               "int indent, " + 
               "const std::string& name" +
             ") const\n" +
        "{\n";
    inc();
    toXML += indent() + "Fast_String ii;\n";
    // ii holds indent spaces and every later line starts with it; the literal four or eight spaces
    // in the element strings nest fields inside it. Example: indent 4 puts 4 spaces before the
    // entity tags and 8 before each field.
    toXML += indent() + "for(int j = 0; j < indent; j++) { ii.Append(\" \"); }\n";
    toXML += indent() + "dos << ii;\n";
    // An empty name means a top-level call or a collection element.
    toXML += indent() + "if(name == \"\") {\n";
    inc();
    toXML += indent() + "dos << \"<" + entity.getName() + ">\\n\";\n";
    dec();
    toXML += indent() + "} else {\n";
    inc();
    toXML += indent() + "dos << \"<" + entity.getName() + " name=\\\"\";\n";
    toXML += indent() + "dos << name.c_str();\n";
    toXML += indent() + "dos << \"\\\">\\n\";\n";
    dec();
    toXML += indent() + "}\n\n";
    // All attributes, inherited ones included, are written in getAllAttributes order.
    for (Enumeration i = entity.getAllAttributes(); i.hasMoreElements();) {
        toXML += ((IAttribute)i.nextElement()).genString(stringGen);
        toXML += "\n";
    }
    toXML += indent() + "dos << ii << \"</" + entity.getName() + ">\\n\";\n";
    dec();
    toXML += indent()+"}\n\n";
  }

  /**
   * Emits assign from the interface type. For a different object, it clears the entity
   * collections, copies plain attributes from rhs, clones entity attributes and pushes each rhs
   * collection element, entity ones cloned.
   */
  private void genAssign(IEntity entity) {
    second().println(
        indent() + entity.getName().toLowerCase() + "& "
            + entity.getName().toLowerCase() + "::assign(" + "const i"
            + entity.getName().toLowerCase() + "& rhs)");
    second().println(indent() + "{");
    inc();

    second().println(indent() + "if (typeid(*this) != typeid(rhs)) {");
    second().println(indent() + "  // error");
    second().println(
        indent() + "  // throw type_error();");
    second().println(
        indent() + "}\n");
    second().println(indent() + "if (this != &rhs) {");
    genCleanUpCode(entity);
    inc();
    second().println(indent() + "// assign code");

    for (Enumeration i = entity.getAllOnlyAttributes(); i.hasMoreElements();) {
      IAttribute attribute = (IAttribute) i.nextElement();
      if (attribute.getType() instanceof IEntity) {
        IEntity entityType = (IEntity) attribute.getType();
        second().println(indent() + "i" + entityType.getName().toLowerCase()
            + "_sptr _" + attribute.getName() + "_clone(rhs._"
            + attribute.getName() + "->clone());");
        second().println(indent() + "_" + attribute.getName() + ".reset(_"
            + attribute.getName() + "_clone);");
        continue;
      }
      second().println(indent() + "_" + attribute.getName()
          + " = rhs." + "_" + attribute.getName() + ";");
    }

    for (Enumeration i = entity.getAllCollections(); i.hasMoreElements();) {
      second().println(indent() + "{");
      inc();
      ICollection col = (ICollection) i.nextElement();
      second().println(
          indent() + "for(std::vector<" + ccHelper.mapITypeP(col.getTypeName())
              + ">::const_iterator i = rhs._" + col.getName().toLowerCase()
              + ".begin();\n" + indent() + "    i < rhs._"
              + col.getName().toLowerCase() + ".end(); ++i) {");

      inc();
      second().print(
          indent() + "_" + col.getName().toLowerCase() + "().push_back((*i)");
      
      if(col.getType() instanceof IEntity)
      	second().print("->clone()");
      
      second().println(");");

      dec();

      second().println(indent() + "}");
      dec();
      second().println(indent() + "}");
    }

    dec();
    second().println(indent() + "}\n");

    second().println(indent() + "return *this;");
    dec();
    second().println(indent() + "}\n");

  }

  /**
   * The size comes from running a sizer visitor through accept, so it covers every object the
   * accept walk reaches.
   */
  private void genGetSize(IEntity entity) {
    second().println(
        indent() + "size_t " + entity.getName().toLowerCase() + "::get_size()\n{");
    inc();
    second().println(indent() + "sizer s;");
    second().println(indent() + "accept(s);");
    second().println(indent() + "return s.get_size();");
    dec();
    second().println(indent() + "}\n");
  }

}
