// Stand-in for the install4j update downloader that runs these scripts. install4j's own installer
// context needs the config its compiler writes, so this host keeps the installer variables itself,
// records the wizard calls it is asked to carry out, and runs the scripts on install4j's real runtime.
import com.install4j.api.beans.Bean;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.runtime.beans.formcomponents.HyperlinkActionLabelComponent;
import com.install4j.runtime.beans.formcomponents.LabelComponent;
import com.install4j.runtime.beans.formcomponents.RadiobuttonsComponent;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdaterHost {
  final Map<String, Object> variables = new HashMap<>();
  final List<String> calls = new ArrayList<>();
  final boolean console;
  final boolean unattended;
  final InstallerContext context = proxy(InstallerContext.class);

  UpdaterHost(String mode) {
    console = mode.equals("-c");
    unattended = mode.equals("-q");
  }

  private <T> T proxy(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "getVariable": return variables.get(args[0]);
        case "setVariable": variables.put((String)args[0], args[1]); return null;
        case "getBooleanVariable": return Boolean.TRUE.equals(variables.get(args[0])) || "true".equals(variables.get(args[0]));
        case "isConsole": return console;
        case "isUnattended": return unattended;
        case "getWizardContext": return console || unattended ? null : proxy(WizardContext.class);
        // Every other context call, including wizard moves such as goForward and goBackInHistory,
        // is only logged as its name plus arguments and not carried out, and a boolean result is
        // always false, whereas install4j's real contexts move the wizard and report actual
        // results.
        default:
          calls.add(method.getName() + Arrays.toString(args));
          return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
      }
    }));
  }

  Object run(int script, Bean bean, Object... extra) throws Exception {
    Script instance = (Script)Class.forName("I4jScript_Internal_" + script).getDeclaredConstructor().newInstance();
    return instance.evaluate(context, bean, extra);
  }

  private Object set(String variable, Object value) {
    variables.put(variable, value);
    return value;
  }

  boolean checkForUpdate(String descriptor) throws Exception {
    set("updateDescriptor", UpdateChecker.getUpdateDescriptor(new File(descriptor).toURI().toURL().toString(), ApplicationDisplayMode.UNATTENDED));
    set("updateDescriptorEntry", run(243, null));
    return (Boolean)run(244, null);
  }

  public static void main(String[] args) throws Exception {
    String mode = args.length > 1 ? args[0] : "";
    UpdaterHost host = new UpdaterHost(mode);
    InstallerUtil.setConsole(host.console);
    InstallerUtil.setUnattended(host.unattended);
    System.out.println("VM options: " + host.run(239, null) + " -Duser.language=" + host.run(240, null) + " -Duser.country=" + host.run(241, null));
    if (!host.checkForUpdate(args[args.length - 1])) {
      System.out.println("No update is available");
      return;
    }
    System.out.println("New version: " + host.run(245, null));
    System.out.println("Size: " + host.run(246, null));
    System.out.println("URL: " + host.run(249, null));
    System.out.println("Comment: " + host.set("updaterComment", host.run(247, null)));
    System.out.println("Archive: " + host.set("isArchive", host.run(250, null)));
    LabelComponent commentLabel = new LabelComponent();
    host.run(253, commentLabel, null, new JLabel());
    System.out.println("Comment label visible: " + commentLabel.isVisible());
    host.set("updaterDownloadLocation", host.run(248, null));
    System.out.println("Download file: " + host.set("updaterDownloadFile", host.run(257, null)));
    System.out.println("Screen conditions 251, 254: " + host.run(251, null) + ", " + host.run(254, null));
    host.run(255, null);
    host.run(252, new HyperlinkActionLabelComponent(), (FormEnvironment)null);
    System.out.println("Download screen valid: " + host.run(256, null));
    RadiobuttonsComponent launchOptions = new RadiobuttonsComponent();
    host.run(259, launchOptions, null, new ButtonGroup());
    System.out.println("Launch options visible: " + launchOptions.isVisible());
    host.set("updaterLaunchSelection", 0);
    System.out.println("Execute downloaded installer: " + host.run(258, null));
    host.run(260, new HyperlinkActionLabelComponent(), (FormEnvironment)null);
    host.set("executeLauncherAction", true);
    System.out.println("Start the application: " + host.run(242, null));
    host.calls.forEach(call -> System.out.println("Called: " + call));
  }
}
