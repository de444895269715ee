/*
 * Accessors for a run's inputs: the model input stream, per-language output directories, package
 * and namespace names, a name, a model number and the fnet switch.
 */
package no.zenlara.cheetah;

import java.io.File;
import java.io.FileInputStream;

public interface IParams 
{
    FileInputStream getInputStream();
    File            getCCDir();
    File            getJavaDir();
    File            getPythonDir();
    File            getDotNetDir();
    String          getPackageName();
    String          getDotNetNS();
    File            getXMLDir();
    String          getName();
    int             getModelNumber();
    boolean         createFNet();
}
