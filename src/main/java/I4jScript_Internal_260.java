import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

/**
 * Passes the path held in the installer variable updaterDownloadFile to Util.showPath.
 */
public class I4jScript_Internal_260 extends Script {
  private static final long serialVersionUID = 1L;
  
  private void eval(final InstallerContext context, final FormComponent component, final FormEnvironment env) throws Exception {
    // The variable must hold a String, or the cast throws ClassCastException; eval returns
    // nothing, so evaluate returns null.
    Util.showPath((String)context.getVariable("updaterDownloadFile"));
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    eval((InstallerContext)parameters[0], (FormComponent)parameters[1], (FormEnvironment)parameters[2]);
    return null;
  }
}
