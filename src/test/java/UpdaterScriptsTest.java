/*
 * Exercises the updater's numbered scripts through UpdaterHost, which loads each script by number
 * and passes it the host's shared variable map and mode flags. Tests that need update data first
 * run the update check against updates.xml, so later scripts can read the chosen descriptor entry
 * from the map. Other tests put the variables a script reads into the map by hand before running
 * it, and read back the wizard calls the host recorded.
 */
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.beans.formcomponents.HyperlinkActionLabelComponent;
import com.install4j.runtime.beans.formcomponents.LabelComponent;
import com.install4j.runtime.beans.formcomponents.RadiobuttonsComponent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

public class UpdaterScriptsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Fails the test unless the check against updates.xml finds an update, so the returned host
   * already holds updateDescriptor and updateDescriptorEntry for the scripts run next.
   */
  private static UpdaterHost checked(String mode) throws Exception {
    UpdaterHost host = new UpdaterHost(mode);
    assertTrue(host.checkForUpdate("updates.xml"));
    return host;
  }

  @Test
  public void vmOptions() throws Exception {
    UpdaterHost host = new UpdaterHost("");
    // matches() needs the whole result to be exactly -Xmx, digits and m, so "-Xmx512m" gives group
    // 1 "512", which must lie in 128 to 1024.
    Matcher heap = Pattern.compile("-Xmx(\\d+)m").matcher((String)host.run(239, null));
    assertTrue(heap.matches());
    int megabytes = Integer.parseInt(heap.group(1));
    assertTrue(megabytes >= 128 && megabytes <= 1024);
    // System properties are shared by the whole JVM, so the old values are kept and put back in
    // finally; user.country may be unset, and setProperty rejects a null value, hence the
    // clearProperty branch.
    String language = System.getProperty("user.language");
    String country = System.getProperty("user.country");
    try {
      System.setProperty("user.language", "de");
      System.setProperty("user.country", "AT");
      assertEquals("de", host.run(240, null));
      assertEquals("AT", host.run(241, null));
    } finally {
      System.setProperty("user.language", language);
      if (country == null) System.clearProperty("user.country"); else System.setProperty("user.country", country);
    }
  }

  @Test
  public void updateCheck() throws Exception {
    UpdaterHost host = checked("");
    // The entry chosen from updates.xml targets media file 8, and script 251 reports true while
    // such an entry exists.
    assertEquals("8", ((UpdateDescriptorEntry)host.variables.get("updateDescriptorEntry")).getTargetMediaFileId());
    assertEquals(true, host.run(251, null));

    File older = folder.newFile("older.xml");
    // Media file 8 is offered only as version 1.0 here and the 3.0 entry targets media file 9, so
    // the check finds no update and leaves updateDescriptorEntry null, which turns 251 false.
    Files.write(older.toPath(), ("<updateDescriptor baseUrl=\"https://updates.example.com/\">"
        + "<entry targetMediaFileId=\"8\" fileName=\"a.sh\" newVersion=\"1.0\" newMediaFileId=\"8\" fileSize=\"1\" archive=\"false\"><comment/></entry>"
        + "<entry targetMediaFileId=\"9\" fileName=\"b.exe\" newVersion=\"3.0\" newMediaFileId=\"9\" fileSize=\"1\" archive=\"false\"><comment/></entry>"
        + "</updateDescriptor>").getBytes(StandardCharsets.UTF_8));
    assertFalse(host.checkForUpdate(older.getPath()));
    assertNull(host.variables.get("updateDescriptorEntry"));
    assertEquals(false, host.run(251, null));
  }

  @Test
  public void updateDetails() throws Exception {
    UpdaterHost host = checked("");
    // These come from the updates.xml entry: 245 the new version, 246 the size as text, 247 the
    // comment, 249 the download URL from the base URL plus file name, and 250 the archive flag.
    assertEquals("2.0", host.run(245, null));
    assertEquals("50.0 MB", host.run(246, null));
    assertEquals("Faster start and a new update dialog.", host.run(247, null));
    assertEquals("https://updates.example.com/downloads/app_unix_2_0.sh", host.run(249, null));
    assertEquals(false, host.run(250, null));

    LabelComponent commentLabel = new LabelComponent();
    host.variables.put("updaterComment", host.run(247, null));
    // Script 253 sets the label's visibility from updaterComment, so a non-empty comment shows it
    // and an empty string hides it.
    host.run(253, commentLabel, null, new JLabel());
    assertTrue(commentLabel.isVisible());
    host.variables.put("updaterComment", "");
    host.run(253, commentLabel, null, new JLabel());
    assertFalse(commentLabel.isVisible());
  }

  @Test
  public void downloadFile() throws Exception {
    UpdaterHost host = checked("");
    // 248 gives user.home as the default location, and 257 joins updaterDownloadLocation and the
    // entry's file name with File.separator, e.g. downloads/app_unix_2_0.sh on Unix.
    assertEquals(System.getProperty("user.home"), host.run(248, null));
    host.variables.put("updaterDownloadLocation", "downloads");
    assertEquals("downloads" + File.separator + "app_unix_2_0.sh", host.run(257, null));
  }

  @Test
  public void wizard() throws Exception {
    UpdaterHost gui = new UpdaterHost("");
    // Casting null to Object makes the extra arguments an array holding one null element instead
    // of a null array; the goForward call is only recorded by the host.
    gui.run(252, new HyperlinkActionLabelComponent(), (Object)null);
    assertEquals(Collections.singletonList("goForward[1, false, false]"), gui.calls);
    assertEquals(false, gui.run(254, null));
    // Recorded calls are cleared between scripts so each assertion sees only the calls of the
    // script just run.
    gui.calls.clear();
    gui.run(255, null);
    assertEquals(Arrays.asList("setNextButtonVisible[false]", "setCancelButtonVisible[false]"), gui.calls);
    gui.calls.clear();
    assertEquals(true, gui.run(256, null));
    assertEquals(Collections.emptyList(), gui.calls);

    // A console host returns no wizard context, so 255 records no button calls, while 256 still
    // returns true but calls goBackInHistory(1).
    UpdaterHost console = new UpdaterHost("-c");
    console.run(255, null);
    assertEquals(Collections.emptyList(), console.calls);
    assertEquals(true, console.run(256, null));
    assertEquals(Collections.singletonList("goBackInHistory[1]"), console.calls);
  }

  @Test
  public void finish() throws Exception {
    UpdaterHost host = new UpdaterHost("");
    // Script 258 returns true here only with a non-archive download and launch selection 0; with
    // selection 1 it returns false.
    host.variables.put("isArchive", false);
    host.variables.put("updaterLaunchSelection", 0);
    assertEquals(true, host.run(258, null));
    host.variables.put("updaterLaunchSelection", 1);
    assertEquals(false, host.run(258, null));
    RadiobuttonsComponent launchOptions = new RadiobuttonsComponent();
    host.run(259, launchOptions, null, new ButtonGroup());
    assertTrue(launchOptions.isVisible());

    // The string "true" also counts as an archive, which makes 258 false even with selection 0 and
    // lets 259 hide the launch options.
    host.variables.put("isArchive", "true");
    host.variables.put("updaterLaunchSelection", 0);
    assertEquals(false, host.run(258, null));
    host.run(259, launchOptions, null, new ButtonGroup());
    assertFalse(launchOptions.isVisible());

    // Script 242 returns false until executeLauncherAction is true, and an unattended host still
    // gets false with that variable set.
    assertEquals(false, host.run(242, null));
    host.variables.put("executeLauncherAction", true);
    assertEquals(true, host.run(242, null));
    UpdaterHost unattended = new UpdaterHost("-q");
    unattended.variables.put("executeLauncherAction", true);
    assertEquals(false, unattended.run(242, null));
  }
}
