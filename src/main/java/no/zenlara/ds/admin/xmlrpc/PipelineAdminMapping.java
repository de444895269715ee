/*
 * Registers getPipelines, the only method of IPipelineAdmin, with AbstractXmlRpcMapping under the
 * remote name GetPipelines.
 */
package no.zenlara.ds.admin.xmlrpc;

import no.zenlara.faxrpc.AbstractXmlRpcMapping;
import no.zenlara.faxrpc.XmlRpcMappingException;

public class PipelineAdminMapping extends AbstractXmlRpcMapping {

    /**
     * Filled on first use by loading the interface by name, then reused.
     */
    static Class pipelineAdminClass;

    public PipelineAdminMapping() throws XmlRpcMappingException {

        addMethodMapping( getMethod( pipelineAdminClass == null ? pipelineAdminClass = loadClass( "no.zenlara.ds.admin.xmlrpc.IPipelineAdmin") : pipelineAdminClass, "getPipelines", new Class[]{}), "GetPipelines" );
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the constructor only
     * has to declare XmlRpcMappingException.
     */
    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
