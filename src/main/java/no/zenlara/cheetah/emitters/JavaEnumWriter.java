/*
 * Generates the source of a Java class that stands in for an enum: one public static final
 * constant per element, each made by a static createType factory that gives it the next code. The
 * constructor copies the element names out of the Enumeration and writes the whole class at once
 * through the given PrintWriter, which it does not close. The indent helpers repeat those of
 * Emitter because this class does not extend it.
 */
package no.zenlara.cheetah.emitters;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;

class JavaEnumWriter {
    
    //~ Instance fields ========================
    
    private int i;
    private ArrayList elements;
    private String name;
    private PrintWriter second;
    private String packageName;
    
    
    //~ Methods ================================
    
    protected void inc() {
        i += 4;
    }
    
    protected void dec() {
        i -= 4;
        if (i < 0) {
            i = 0;
        }
    }
    
    protected String indent() {
        String result = "";
        
        for (int i = 0; i < this.i; i++) {
            result += " ";
        }
        return result;
    }
    //~ Constructors =========================================================
    
    JavaEnumWriter(PrintWriter second, 
        String name, Enumeration enumeration, String packageName) 
    {
        this.second = second;
        this.name = name;
        // An Enumeration is used up as it is read, so its elements are copied into a list that
        // both the size field and the constant loop use.
        this.elements = new ArrayList();
        while (enumeration.hasMoreElements()) {
            elements.add(enumeration.nextElement());
        }
        this.packageName = packageName;
        genImpl();
    }
    
    
    //~ Methods ================================================================
    
    private void genInterfaceElement(String n) {
        // The generated constant and its stored name are the same upper-cased string, for example
        // public static final Color RED = createType("RED");.
        second.println(indent() + "public static final " + name + " " + n
            + " = " +"createType(\"" + n + "\");");
    }
    
    
    private void genImpl() {
        //gen package and imports
        second.println("package " + packageName + ";\n");
        second.println("import java.util.ArrayList;\n");
        
        
        
        // Class Def
        second.println("public class " + name);
        second.println("{");
        inc();
        
        
        // private data
        second.println(indent() + "private final String name;");
        second.println(indent() + "private final int code;\n");
        second.println(indent() + "private static int num = -1;\n");
        // The count is fixed at generation time, for example 3 for three elements, and serves only
        // as the list's initial capacity and the value getSize returns.
        second.println(indent() + "private static int size = " + elements.size() 
            + ";\n");
        second.println(
            indent()
            +"private static ArrayList elements = new ArrayList(size);\n");
        
        // public static factory method
        second.println(indent() + "public static " + name 
            + " createType(String name) {");
        
        inc();
        // num starts at -1 and is raised before use, so the first constant created gets code 0,
        // the second gets 1, and so on; each constant's position in elements equals its code.
        second.println(indent() + "num += 1;");
        second.println(indent() + name + " tmp = new " + name + "(name, num);");
        second.println(indent() + "elements.add(tmp);");
        second.println(indent() + "return tmp;");
        dec();
        second.println(indent() + "}\n");

        // static getter
        second.println(indent() + "public static " + name 
            + " get(int num) {");
        
        inc();
        // In the generated code get(code) returns the constant with that code, because elements is
        // filled in code order. An unknown code gives null, as ConfigserviceMsgdefs.get does.
        second.println(indent() + "if (num < 0 || num >= elements.size()) {");
        second.println(indent() + "    return null;");
        second.println(indent() + "}");
        second.println(indent() + "return (" + name + ")elements.get(num);");
        dec();
        second.println(indent() + "}\n");
        
        //static getSize method;
        second.println(indent() + "public static int getSize() {");
        
        inc();
        second.println(indent() + "return size;");
        dec();
        second.println(indent() + "}\n");

        
        
        
        // ctor
        second.println(indent() + "public " + name+"(String name, int num) {");
        
        inc();
        second.println(indent() + "this.name = name;");
        second.println(indent() + "this.code = num;");
        dec();
        second.println(indent() + "}\n");
        
        //getCode
        second.println(indent() + "public int getCode() {");
        
        inc();
        second.println(indent() + "return code;");
        dec();
        second.println(indent() + "}\n");        
        
        
        // get name
        second.println(indent() + "public String getName() {");
        inc();
        second.println(indent() + "return this.name;");
        dec();
        second.println(indent() + "}\n");
        
        // toString
        second.println(indent() + "public String toString() {");
        inc();
        // For a constant RED with code 0 this yields class <package>.<name>[RED:0], because
        // getClass() prints with the class prefix.
        second.println(
            indent() + "return this.getClass() + \"[\" +"
            + " getName() +\":\" + getCode() + \"]\";");
        dec();
        second.println(indent() + "}\n");

        
        
        // gen elements
        for (String s: (ArrayList <String> )elements) {
            genInterfaceElement(s.toUpperCase());
        }
        dec();
        // End Class Def
        second.println(indent() + "}");
    }

}
