/*
 * Writes the C++ build description fastos.project with the library name, install directory, object
 * files and public headers. It also makes sure a merged fastos.project three directories up lists
 * this library. The constructor first registers the library in the merged file, then seeds the
 * object and header lists with a fixed set. That set is larger when createFNet is on. start
 * appends one object and two headers for each entity, and finished writes both lists and closes
 * the stream.
 */
package no.zenlara.cheetah.emitters;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class ProjectFileEmitter extends SingleStreamEmitter implements IEmitter
{
    
    private String objs;  //We need to keep track of all header and object files.
    private String publicHeaders;

    private void addToObjs(String o){
	// Each object goes on its own lower-cased OBJS line: entity "Login" adds "OBJS login".
	objs = objs + "\nOBJS " + o.toLowerCase();	
    }
    		
    private void addToPublicHeaders(String ph){
	// The name is lower-cased and given a .h suffix: "iLogin" becomes "PUBLICHEADERS ilogin.h".
	publicHeaders = publicHeaders + "\nPUBLICHEADERS " + ph.toLowerCase() + ".h";	
    }

    ProjectFileEmitter(IParams params)
    {
        super(params.getCCDir());
	
	// The merged file is updated once, when the emitter is built, before its own output file is
	// opened.
	updateMergedProjectFile(params.getName().toLowerCase());
	open("fastos.project");

	out().println("LIBRARY " + params.getName().toLowerCase());
	out().println("INSTALLSUBDIR fast/messages/" + params.getName().toLowerCase());
	
	if(params.createFNet()){
	    // The FNet variant adds the fnetpacketfactory object and header to the fixed lists.
	    objs = new String("OBJS messagefactory messagedistributer enums sizer packer fnetpacketfactory ");
	    publicHeaders = new String("PUBLICHEADERS messages.h messagesfwd.h msgdefs.h enums.h ireceiver.h isender.h messagefactory.h messagedistributer.h ivisitor.h visitoradapter.h packer.h fnetpacketfactory.h ");
	}
	else {
	    objs = new String("OBJS messagefactory messagedistributer packer sizer enums ");	    
	    publicHeaders = new String("PUBLICHEADERS messages.h messagesfwd.h msgdefs.h enums.h sizer.h ireceiver.h isender.h messagefactory.h messagedistributer.h ivisitor.h visitoradapter.h packer.h ");	    
	}
    }

    public void start(IEntity entity)
    {
	addToObjs(entity.getName());
	// Each entity contributes an interface header with an "i" prefix plus its own class header.
	addToPublicHeaders("i" + entity.getName());
	addToPublicHeaders(entity.getName());
    }

    public void finished()
    {
	out().println(objs);
	out().println(publicHeaders);

	close();
    }

    private boolean isLibInMerged(String libName)
    {
	BufferedReader in = null;

	try {
	    in = new BufferedReader(new FileReader(getAbsoluteFileName("../../../merged/fastos.project")));
	
	    String libObjsLine = "LIBOBJS " + libName;
	    String inLine;
	
	    while((inLine = in.readLine()) != null)
	    {
		// Only an exact whole-line match counts, so a line with extra spaces or different case
		// does not register the library.
		if(inLine.equals(libObjsLine))
		{
		    in.close();
		    return true;
		}
	    }        
	} catch (IOException ie) {
	    // A merged file that is missing or cannot be read counts as already listing the library,
	    // so no write is attempted.
	    return true;
	} finally {
	    if (in != null) {
		try {
		    in.close();
		} catch (IOException e) {
		}
	    }
	}
	
	return false;
    }

    private void updateMergedProjectFile(String projectLibName)
    {
	if(!isLibInMerged(projectLibName))
	{
	    FileWriter out = null;
	    try {
		out = openFile("../../../merged/fastos.project", true);
		// The written line has exactly the form isLibInMerged compares against.
		out.write("LIBOBJS " + projectLibName + "\n");
	    } catch (IOException e) {
		// A failed write is reported on stderr, and generation of this emitter's own file
		// continues.
		System.err.println("ERROR: Failed to update the fastos.project file for the project library");
		System.err.println(e);    
	    } finally {
		if (out != null) {
		    try {
			out.close();
		    } catch (IOException ignored) {
		    }
		}
	    }
	}
    }

    public void end(IEntity entity) 
    {
    }

    public void visit(IEnum ienum)
    {
    }

    public void visit(IAttribute attr)
    {
    }

    public void visit(ICollection coll)
    {
    }

    public void visit(INode node)
    {
    }
}
