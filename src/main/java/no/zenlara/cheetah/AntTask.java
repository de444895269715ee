/*
 * Ant fills the private fields through the setters, one per attribute, before execute reads them
 * all once. execute walks the fields in a fixed order, so argument order never depends on the
 * order attributes appear in the build file. Each enabled flag becomes one token, and each
 * non-empty directory or package becomes an option name followed by its value. The file name, when
 * given, goes last as a bare positional argument.
 */
package no.zenlara.cheetah;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that turns its attributes into command-line arguments and runs Main inside the
 * build's own JVM.
 */
public class AntTask extends Task 
{
    
    private boolean     isRun = false;
    private boolean     genCC = false;
    /**
     * Option values default to the empty string, which execute treats as not given, so an
     * attribute explicitly set to an empty value behaves exactly like an omitted one.
     */
    private String      ccDir = "";
    private boolean     genPython = false;
    private String      pythonDir = "";
    private boolean     createFNet;
    private boolean     genJava = false;
    private String      javaDir = "";
    private String      javaPackage = "";
    private boolean     genXml = false;
    private String      xmlDir = "";
    private String      fileName = "";
    
    public AntTask() 
    {
        super();
        // Initialised here rather than at declaration, unlike the other flags; either way it stays
        // false until setFnet runs.
        this.createFNet = false;
    }
    
    /**
     * Ant matches an attribute to the setter named set plus the attribute name, so this one serves
     * the gencc attribute; every setter below follows the same rule.
     */
    public void setGencc(boolean val) 
    {
        this.genCC = val;
    }
    
    public void setCcdir(String val) 
    {
        this.ccDir = val;
    }
  
    public void setGenpython(boolean val) 
    {
        this.genPython = val;
    }
    
    public void setPythondir(String val) 
    {
        this.pythonDir = val;
    }
    
    public void setFnet(boolean val) 
    {
        this.createFNet = val;
    }
        
    public void setGenjava(boolean val) 
    {
        this.genJava = val;
    }
    
    public void setJavadir(String val) 
    {
        this.javaDir = val;
    }
    
    public void setJavapackage(String val) 
    {
        this.javaPackage = val;
    }
    
    public void setGenxml(boolean val) 
    {
        this.genXml = val;
    }
    
    public void setXmldir(String val) 
    {
        this.xmlDir = val;
    }
    
    public void setFilename(String val) 
    {
        this.fileName = val;
    }
    
    /**
     * Execute the task.
     *
     * @throws BuildException if the task cannot be executed properly
     */
    public void execute() throws BuildException 
    {
        // list holds the real arguments handed to Main; buffer only builds the echoed text and
        // never reaches Main.
        ArrayList<String> list  = new ArrayList<String>();
        StringBuffer      buffer = new StringBuffer();
            
        // The cheetah prefix is for display only and is never added to list.
        buffer.append("cheetah ");
        if( genCC )
        {
            list.add( "-cc" );
            buffer.append("-cc ");
        }

        if( !ccDir.equals("") )
        {
            list.add( "-ccDir" );
            buffer.append("-ccDir ");
            list.add( ccDir );
            buffer.append(ccDir);
            // A backslash, newline and eight spaces break the echoed command like a shell line
            // continuation; list receives no such text.
            buffer.append(" \\\n        ");
        }

        if( genPython )
        {
            list.add( "-python" );
            buffer.append("-python ");
        }

        if( !pythonDir.equals("") )
        {
            list.add( "-pythonDir" );
            buffer.append("-pythonDir ");
            list.add( pythonDir );
            buffer.append(pythonDir);
            buffer.append(" \\\n        ");
        }

        if( createFNet )
        {
            list.add( "-fnet" );
            buffer.append("-fnet ");
        }
            
        if( genJava )
        {
            list.add( "-java" );
            buffer.append("-java ");
        }

        if( !javaDir.equals("") )
        {
            list.add( "-javaDir" );
            buffer.append("-javaDir ");
            list.add( javaDir );
            buffer.append(javaDir);
            // Only a space follows here, so -javaDir and a following -package option share one
            // echoed line.
            buffer.append(" ");
        }

        if( !javaPackage.equals("") )
        {
            list.add( "-package" );
            buffer.append("-package ");
            list.add( javaPackage );
            buffer.append(javaPackage);
            buffer.append(" \\\n        ");
        }

        if( genXml )
        {
            list.add( "-xml" );
            buffer.append("-xml ");
        }

        if( !xmlDir.equals("") )
        {
            list.add( "-xmlDir" );
            buffer.append("-xmlDir ");
            list.add( xmlDir );
            buffer.append(xmlDir);
            buffer.append(" \\\n        ");
        }
        
        // Example: genCC true, ccDir out and fileName model give list -cc, -ccDir, out, model and
        // echo cheetah -cc -ccDir out, a continuation break, then model.
        if( !fileName.equals("") )
        {
            list.add( fileName );
            buffer.append(fileName);
        }
        
        // toArray fills the presized array in list order, which is the order Main receives its
        // arguments.
        String[] parms = new String[list.size()];
        list.toArray( parms );

        System.out.println( "Running cheetah:" );
        System.out.println( buffer.toString() );
        // Main runs in the same process as Ant, not as a separate command. It is built directly
        // rather than through main, so an invalid model fails the build instead of exiting Ant.
        new Main( parms );
    }
}
