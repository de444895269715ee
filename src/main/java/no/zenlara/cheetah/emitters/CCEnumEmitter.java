/*
 * Generates a C++ header and source pair, enums.h and enums.cpp, from enum nodes. Each visited
 * enum becomes a C++ enum in the header and a to_string function in the source, which maps each
 * value to a static string and any other value to an error string. The constructor writes the
 * opening of both files, visit(IEnum) appends the code for one enum, and finished() closes both
 * files. Declarations for the enclosing "enums" class are gathered in a string and printed only in
 * finished(), so the class follows every enum. finished() must run once, after all visits.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;
import java.util.Enumeration;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCEnumEmitter extends DualStreamEmitter implements IEmitter
{
	private CCHelper ccHelper;
	/**
	 * Holds the text of the "enums" class as it grows: each visited enum adds one to_string
	 * declaration, and finished() adds the closing brace and prints it.
	 */
	private String enumClass;
	private String name, className;
	
	CCEnumEmitter(File folder, String pname)
	{ 
		super(folder);
		ccHelper = new CCHelper();
		name = pname;
		className = "enums";
		// The class prefix is built one indentation level deeper, then the level is restored so
		// later header lines start at the outer level.
		inc();
		enumClass = indent() + "class " + className + "\n" +
		            indent() + "{\n" + indent() + "public:\n";
		dec();
		openFirst("enums.h");
		first().println(ccHelper.genHFileHeader(name + "_enums"));
		first().println("#include <string>\n\n");
		first().println(indent() + "namespace " + name + " {\n\n");
		openSecond("enums.cpp");
		second().println(ccHelper.genCCFileHeader(className));
		second().println(indent() + "#include \"enums.h\"\n\n");
		second().println(indent() + "namespace " + name + " {\n\n"); 
		// Returned by every generated to_string for a value that matches none of its cases.
		second().println(indent() + "static std::string enum_error(\"INVALID ENUM\");");
	}	
	
	public void start(IEntity entity) 
	{
	}
	
	public void end(IEntity entity)
	{
	}
	
	public void visit(IEnum enumType)
	{   		
		inc();	
		// The enum name is lower-cased here and in both to_string signatures, so the declaration,
		// the definition and the enum type all agree.
		first().println(indent() + "enum " + enumType.getName().toLowerCase());
    first().println(indent() + "{");
    inc();
    Enumeration enums = enumType.getEnums();
    while(enums.hasMoreElements())
    {
    	first().print(indent() + enums.nextElement());
    	// A comma goes only between values, so the last enumerator has no trailing comma.
    	if(enums.hasMoreElements())
    		first().print(", ");
    	first().print("\n");
    }
    dec();	
		first().println(indent() + "};\n");		
		addToClassHFile(enumType);
		dec();
		// Runs after dec(), so the static strings and the to_string definition start at the outer
		// indentation level.
		addStaticNames(enumType);
		addToClassCppFile(enumType);
	}
	
	public void finished() 
	{
	  inc();
	  // The class's closing brace is appended before printing; the bare "};" after it closes the
	  // namespace opened in the constructor.
	  enumClass += indent() + "};\n";
	  dec();
	  first().println(enumClass);
    first().println("};");	
		first().println(ccHelper.genHFileFooter(name + "_enums"));
		closeFirst();
    second().println("};");	
		closeSecond();
	}
	
	public void visit(IAttribute attr) {}
  public void visit(ICollection col)  {}	
  public void visit(INode node){}
  
  private void addStaticNames(IEnum enumType) 
	{
	  Enumeration enums = enumType.getEnums();
    String val; 
	  while(enums.hasMoreElements())
    {
    	val = (String)enums.nextElement();
      // Each value V yields a file-scope string named after V in lower case with "_string"
      // appended, holding "V". For example, RED gives red_string("RED"). to_string returns these
      // by reference, so they must outlive the call.
      second().println(indent() + "static std::string " +val.toLowerCase() + "_string" + "(\"" + val + "\");");
    }
    second().println("");
	}
	
	private void addToClassCppFile(IEnum enumType) 
	{
		second().println(indent() + "const std::string& " + className + "::to_string(" +
												enumType.getName().toLowerCase() + " e) {");
		inc();		
		second().println(indent() + "switch(e) {");
		Enumeration enums = enumType.getEnums();
		String val;
		while(enums.hasMoreElements())
    {
    	val = (String)enums.nextElement();
    	second().println(indent() + "case " + val + ": return " + 
    		val.toLowerCase() + "_string" + "; break;");
    }
    second().println(indent() + "default: return enum_error; break;");
    second().println(indent() + "}");
    dec();
    second().println(indent() + "}\n");
	}
	
	private void addToClassHFile(IEnum enumType) 
	{
	  inc();
		// This is only a declaration; addToClassCppFile writes the matching definition to
		// enums.cpp.
		enumClass += indent() + "static const std::string& to_string(" +
											   enumType.getName().toLowerCase() + " e);\n";
	  dec();
	}
}
