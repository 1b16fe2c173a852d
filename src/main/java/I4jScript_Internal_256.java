import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

/**
 * Always returns true, and first steps back one screen in history when the installer runs in
 * console mode.
 */
public class I4jScript_Internal_256 extends Script {
  private static final long serialVersionUID = 1L;
  
  private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
    // Only console mode goes back; in other modes this just returns true.
    if (context.isConsole())
      context.goBackInHistory(1); 
    return true;
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)parameters[0], (InstallerScreen)parameters[1]));
  }
}
