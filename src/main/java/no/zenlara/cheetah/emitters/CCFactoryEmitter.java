/*
 * Generates a C++ message factory, messagefactory.h and messagefactory.cpp, whose create_
 * functions return new entity instances wrapped in i<name>_ptr. The constructor opens both files
 * and writes the source preamble. start() collects one include per entity. end() appends
 * declarations to allMethods and writes the definitions that are not templates straight to the
 * source. finished() then builds the whole header from the collected text and closes both files.
 * An entity with a collection gets a template factory defined inline in the header, plus an
 * overload without the collection parameters if getAllOnlyAttributes() has elements.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCFactoryEmitter extends DualStreamEmitter implements IEmitter
{
	CCFactoryEmitter(File folder, String pname)
	{
		super(folder);
		ccHelper = new CCHelper();
		includes = new String();
		allMethods = new String();
		templateCons = new String();
		vectorIncluded = false;
		name = pname;		
		openFirst("messagefactory.h");
		openSecond("messagefactory.cpp");
		genCppHead();
	}
	
	public void start(IEntity entity) 
	{
		method = new String("");
		// vectorIncluded ensures <vector> is included at most once, ahead of the first entity
		// header that needs it.
		if(entity.hasCollection() && !vectorIncluded)
		{
			includes += "#include <vector>\n\n";
			vectorIncluded = true;
		}
		includes += "#include \"" + entity.getName().toLowerCase() + ".h\"\n";
	}
	
	public void end(IEntity entity)
	{
    inc();
    String methodName = new String("create_" + entity.getName().toLowerCase());
 		// A root entity with members also gets a no-argument factory; its definition is written to
 		// the source further down.
 		if(entity.hasMembers() && entity.isRoot())
    {
      allMethods += indent() + "i" + entity.getName().toLowerCase() + "_ptr " +  methodName +
    		             "();\n";
    }
    // For example, an entity Order with a collection gets a template line followed by "iorder_ptr
    // create_order(...)" with its body. The body stays in the header because a template's
    // definition must be visible where it is instantiated.
    if(entity.hasCollection())
    	allMethods += indent() + "template<" + ccHelper.genConstructorTemplateParam(entity) + ">\n";
    allMethods += indent() + "i" + entity.getName().toLowerCase() + "_ptr " + 
    		          methodName +  "(" + ccHelper.genInitConstructorParamList(entity) + ")";
    // Templated factory methods are defined inline in the header
    if(entity.hasCollection())
    { 
    	allMethods += "\n" + indent() + "{\n";
    	allMethods += indent() + "    i" + entity.getName().toLowerCase() + "_ptr tmp(new " + ccHelper.mapType(entity.getName()) +
		           "(" + ccHelper.genInitConstructorParamListUse(entity) + "));\n";
		    allMethods += indent() + "    return tmp;\n";
		  	allMethods += indent() + "}\n\n";
    }
    else 
    {
    	allMethods += ";\n";
    }
    if(entity.hasCollection() && entity.getAllOnlyAttributes().hasMoreElements())
    	allMethods += indent() + "i" + entity.getName().toLowerCase() + "_ptr " + 
    				methodName +  "(" + ccHelper.genInitConstructorParamListNoColl(entity) + ");\n";

		// The header declarations above were built one level deeper; the source definitions below
		// are written with no indentation.
		dec();

    if(entity.hasMembers() && entity.isRoot())
    {
    	second().println("i" + entity.getName().toLowerCase() + "_ptr " + methodName + "()");
    	second().println("{");
    	second().println("   i" + entity.getName().toLowerCase() + "_ptr tmp(" +
    			          "new " + ccHelper.mapType(entity.getName()) + "(" +
		                  "));");
    	second().println("   return tmp;\n");
			second().println("}\n");
    }    
    // The source mirrors the header. For an entity with a collection, only the overload without
    // collection parameters is defined here, since the template is already defined inline. Every
    // other entity gets its full-parameter definition.
    if(entity.hasCollection())
    {
      if(entity.getAllOnlyAttributes().hasMoreElements())
      {
    		second().println("i" + entity.getName().toLowerCase() + "_ptr " + methodName + "(" + 
	                       ccHelper.genInitConstructorParamListNoColl(entity) + ")");
    		second().println("{");
    		second().println("    i" + entity.getName().toLowerCase() + "_ptr tmp(" + "new " + 
    			ccHelper.mapType(entity.getName()) + "(" +
		             ccHelper.genInitConstructorParamListUseNoColl(entity) + "));");
    		second().println("   return tmp;\n");
				second().println("}\n");
      }
    }
    else {
    	second().println("i" + entity.getName().toLowerCase() + "_ptr " + methodName + "(" + 
	                     ccHelper.genInitConstructorParamList(entity) + ")");
    	second().println("{");
    	second().println("    i" + entity.getName().toLowerCase() + "_ptr tmp(" + "new " + ccHelper.mapType(entity.getName()) + "(" +
		                 ccHelper.genInitConstructorParamListUse(entity) + "));");
    	second().println("   return tmp;\n");
    	second().println("}\n");
    }
	}
	
	public void visit(IEnum enumType)
	{   
	}
	
	public void visit(IAttribute attr)
  {
  }
  
  public void visit(ICollection col)
  {
  }

  private void addToParamList(String type, String name)
  {
  } 	
	
	public void visit(INode node){}
	
	/**
	 * The header is written only now, because includes and allMethods are complete only once every
	 * entity has been seen.
	 */
	public void finished() 
	{		
		genHFile();
		closeFirst();
		// Closes the namespace opened in genCppHead.
		second().println("\n};");
		closeSecond();
	}
  
	private void genHFile() 
	{
		first().println(ccHelper.genHFileHeader(name + "_message_factory"));
		first().println(includes);			
		first().println("namespace " + name + " {\n");
		first().println(allMethods);
		first().println(templateCons);
		// Closes the namespace opened in this header.
		first().println(indent() + "};\n");
		first().println(ccHelper.genHFileFooter(name + "_message_factory"));
	}
	
	private void genCppHead() 
	{
		second().println(ccHelper.genCCFileHeader("messagefactory"));
		second().println("");
		second().println("#include <fastlib/util/warning_disable.h>");
		second().println("#include \"messagefactory.h\"");
		second().println("");
		second().println("namespace " + name + " {\n");	  
	}
	private CCHelper ccHelper;
	private String name;
	private String method;
	private String allMethods;
	private String templateCons;
	private String includes;
	private boolean vectorIncluded;
}
