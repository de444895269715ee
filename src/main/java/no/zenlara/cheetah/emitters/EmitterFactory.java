/*
 * A single shared factory that builds every code emitter from the parameters given to init. Each
 * create method returns a new emitter and reads directories, names, the namespace, the package and
 * the model number from those parameters; only createPrettyPrinter uses none of them. init must
 * come before the other create calls, because until then iParams is null and any create method
 * that calls its getters throws NullPointerException. A later init changes what later create calls
 * see, but not emitters already built.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;

public class EmitterFactory {
    private IParams iParams;
    /**
     * The instance is built eagerly when the class loads, and the private constructor keeps it the
     * only one.
     */
    private static EmitterFactory instance = 
        new EmitterFactory();
    
    public static EmitterFactory instance() {
        return instance;
    }
    
    /**
     * init only stores the reference; nothing is read from iParams until a create method runs.
     */
    public void init(IParams iParams) {
        this.iParams = iParams;
    }
    
    private EmitterFactory() {
    }
    
    /**
     * This emitter needs no parameters, so it works even before init.
     */
    public IEmitter createPrettyPrinter() {
        return new PrettyPrinter();
    }
    
    public IEmitter createCCEnumEmitter() {
        return new CCEnumEmitter(iParams.getCCDir(), iParams.getName());
    }
    
    public IEmitter createCCInterfaceEmitter() {
        return new CCInterfaceEmitter(iParams);
    }
    
    public IEmitter createCCImplEmitter() {
        return new CCImplEmitter(iParams);
    }
    
    public IEmitter createCCFNetPacketFactoryEmitter() {
        return new CCFNetPacketFactoryEmitter(iParams);
    }
    
    public IEmitter createCCFactoryEmitter() {
        return new CCFactoryEmitter(iParams.getCCDir(), iParams.getName());
    }
    
    public IEmitter createCCMessageEnumEmitter() {
        return new CCMessageEnumEmitter(iParams.getCCDir(), iParams.getName());
    }
    
    public IEmitter createProjectFileEmitter() {
        return new ProjectFileEmitter(iParams);
    }
    
    public IEmitter createCCMessageInterfaceEmitter() {
        return new CCMessageInterfaceEmitter(iParams.getCCDir(), iParams.getName());
    }
    
    public IEmitter createCCMessageDistributerEmitter() {
        return new CCMessageDistributerEmitter(
            iParams.getCCDir(), iParams.getName(), iParams.getModelNumber());
    }
    
    public IEmitter createCCPackerEmitter() {
        return new CCPackerEmitter(iParams.getCCDir(), iParams.getName(), iParams.getModelNumber());
    }
    
    public IEmitter createCCVisitorInterfaceEmitter() {
        return new CCVisitorInterfaceEmitter(iParams.getCCDir(), iParams.getName());       
    }

    public IEmitter createCCVisitorAdapterEmitter() {
        return new CCVisitorAdapterEmitter(iParams.getCCDir(), iParams.getName());       
    }
    
    public IEmitter createCCSizerEmitter() {
        return new CCSizerEmitter(iParams.getCCDir(),  iParams.getName());
    }
    
    public IEmitter createCCHFileEmitter() {
        return new CCHFileEmitter(iParams);
    }
    
    public IEmitter createJavaInterfaceEmitter() {
        return new JavaInterfaceEmitter(iParams);
    }
    
    public IEmitter createJavaImplEmitter() {
        return new JavaImplEmitter(iParams);
    }
    
    public IEmitter createJavaMessageEnumEmitter() {
        return new JavaMessageEnumEmitter(
            iParams.getJavaDir(), iParams.getPackageName(), iParams.getName());
    }    
    
    public IEmitter createJavaFactoryEmitter() {
        return new JavaFactoryEmitter(iParams);
    }

    public IEmitter createJavaXMLFactoryEmitter() {
        return new JavaXMLFactoryEmitter(iParams.getJavaDir(), iParams.getPackageName(), iParams.getName());
    }
    
    public IEmitter createJavaEnumEmitter() {
        // Nothing is opened here; one file per enum is written later, as each enum is visited.
        return new JavaEnumEmitter(iParams.getJavaDir(), iParams.getPackageName());
    }
    
    public IEmitter createJavaMessageDistributerEmitter() {
        return new JavaMessageDistributerEmitter(
            iParams.getJavaDir(), iParams.getPackageName(), iParams.getName(), iParams.getModelNumber());
    }
    
    public IEmitter createJavaPackerEmitter() {
        return new JavaPackerEmitter(iParams.getJavaDir(), iParams.getPackageName(), iParams.getName(), iParams.getModelNumber());
    }
    
    public IEmitter createJavaMessageInterfaceEmitter() {
        return new JavaMessageInterfaceEmitter(iParams.getJavaDir(), iParams.getPackageName(),
            iParams.getName());       
    }
    
    public IEmitter createJavaPacketLogEmitter() {
        return new JavaPacketLogEmitter(
            iParams.getJavaDir(), iParams.getPackageName(), iParams.getName(), iParams.getModelNumber());
    }

    public IEmitter createJavaVisitorInterfaceEmitter() {
        return new JavaVisitorInterfaceEmitter(iParams.getJavaDir(), iParams.getPackageName(),
            iParams.getName());       
    }

    public IEmitter createJavaVisitorAdapterEmitter() {
        return new JavaVisitorAdapterEmitter(iParams.getJavaDir(), iParams.getPackageName(),
            iParams.getName());       
    }
    
    public IEmitter createPythonMessageFactoryEmitter() {
        return new PythonMessageFactoryEmitter(iParams);
    }
    
    public IEmitter createPythonMessageDistributerEmitter() {
        return new PythonMessageDistributerEmitter(iParams);
    }
    
    public IEmitter createPythonEnumEmitter() {
        return new PythonEnumEmitter(iParams);
    }
    
    public IEmitter createPythonEntityEmitter() {
        return new PythonEntityEmitter(iParams);
    }

    public IEmitter createPythonPackerEmitter() {
        return new PythonPackerEmitter(iParams);
    }
    public IEmitter createDotNetEnumEmitter() {
        return new DotNetEnumEmitter(iParams.getDotNetDir(),iParams.getDotNetNS());
    }

    public IEmitter createDotNetInterfaceEmitter() {
        // The parameters are passed whole, and the DotNetInterfaceEmitter constructor reads the
        // directory, name and namespace from them, so without init it throws NullPointerException
        // there.
        return new DotNetInterfaceEmitter(iParams);
    }

    public IEmitter createDotNetFactoryEmitter() {
        return new DotNetFactoryEmitter(iParams);
    }  
    
    public IEmitter createDotNetImplEmitter() {
        return new DotNetImplEmitter(iParams);
    }
    
    public IEmitter createDotNetPackerEmitter() {
        // Creating this emitter already opens Packer.cs in the .NET directory and starts writing
        // it, because its constructor does so. The model number passed here is the one the
        // generated code writes and checks.
        return new DotNetPackerEmitter(
            iParams.getDotNetDir(), iParams.getDotNetNS(), iParams.getName(), iParams.getModelNumber());
    }

    public IEmitter createDotNetMessageEnumEmitter() {
        // The .NET namespace is passed as the name parameter and becomes the namespace of
        // MsgDefs.cs; as with the packer, the file is opened when the emitter is created.
        return new DotNetMessageEnumEmitter(iParams.getDotNetDir(), iParams.getDotNetNS());
    }

    public IEmitter createDTDEmitter() {
        return new DTDEmitter(iParams.getXMLDir(), iParams.getName());
    }

}
