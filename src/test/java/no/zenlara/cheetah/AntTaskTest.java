/*
 * Runs the example Ant build file inside the test JVM through Ant's Project API, sends its output
 * into a temporary folder, then checks the generated Java package with the file-list check shared
 * with MainTest.
 */
package no.zenlara.cheetah;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the README's build file, examples/build.xml, in this JVM. */
    @Test
    public void cheetahTaskWritesTheJavaPackage() throws Exception {
        File out = tmp.newFolder("out");
        Project project = new Project();
        project.init();
        // As a user property, out overrides any value the build file itself gives it.
        project.setUserProperty("out", out.getPath());
        ProjectHelper.configureProject(project, new File("examples/build.xml"));
        project.executeTarget(project.getDefaultTarget());
        MainTest.assertSampleFiles(out);
    }
}
