/*
 * Runs WelleLio's main in a separate JVM inside a temporary folder, then checks both the log it
 * prints and the property files under configurations. An old file gains the fi- keys while keeping
 * its own entries. A file that already has fi-is-sys-config stays unchanged byte for byte, and a
 * subfolder is reported and skipped. Without a configurations folder, the output opens with an
 * exception.
 */
package wellelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WelleLioTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    // Runs main as a user does, in dir; headless, the dialog throws after the files are written.
    String run () throws Exception {
        String java = System.getProperty("java.home")+"/bin/java";
        // The classpath is the place WelleLio's class was loaded from, so the child runs the same
        // compiled classes.
        String cp = new File(WelleLio.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process p = new ProcessBuilder(java,"-Djava.awt.headless=true","-cp",cp,"wellelio.WelleLio")
            .directory(dir.getRoot()).redirectErrorStream(true).start();
        // Reading all output before waitFor drains the merged stream, so the child cannot block on
        // a full pipe.
        String out = new String(p.getInputStream().readAllBytes(),"UTF-8");
        p.waitFor();
        assertTrue(out,out.contains("HeadlessException"));
        return out;
    }

    @Test
    public void convertsOldFilesOnly () throws Exception {
        File cfg = dir.newFolder("configurations");
        new File(cfg,"sub").mkdir();
        File old = new File(cfg,"old.properties"), modern = new File(cfg,"modern.properties");
        Files.writeString(old.toPath(),"alpha=1\nbeta=zwei\n");
        Files.writeString(modern.toPath(),"fi-is-sys-config=true\nx=1\n");

        String out = run();
        // Log lines are matched verbatim, spelling and spacing included, so any change to that
        // text breaks these checks.
        assertTrue(out,out.contains("old.properties\n ... is an old config file \n ... adding new keys & values \n ... saving"));
        assertTrue(out,out.contains("modern.properties\n ... is a alread a modern config file"));
        assertTrue(out,out.contains("sub\n ...  not a config file"));

        Properties p = new Properties();
        p.load(new FileInputStream(old));
        assertEquals("1",p.getProperty("alpha"));
        assertEquals("zwei",p.getProperty("beta"));
        assertEquals("configuration mise a jour",p.getProperty("fi-infos"));
        // fi-name records the path relative to the working directory, inside quotes.
        assertEquals("config. recuperee \"./configurations/old.properties\"",p.getProperty("fi-name"));
        assertEquals("true",p.getProperty("fi-is-sys-config"));
        // Compared as raw text, which shows the modern file was never re-saved.
        assertEquals("fi-is-sys-config=true\nx=1\n",Files.readString(modern.toPath()));
    }

    @Test
    public void noConfigurationsFolder () throws Exception {
        // The output must open with an exception report, and run still requires that it mention
        // HeadlessException.
        assertTrue(run().startsWith("Exception"));
    }
}
