import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JLabel;

/**
 * Shows the form component only when the installer variable updaterComment is a non-empty string.
 */
public class I4jScript_Internal_253 extends Script {
  private static final long serialVersionUID = 1L;
  
  private void eval(final InstallerContext context, final FormComponent component, final FormEnvironment env, final JLabel label) throws Exception {
    // Takes the length of the cast string, so "" hides the component and "Fixes" shows it; an
    // unset variable throws NullPointerException, and a non-String value throws
    // ClassCastException.
    component.setVisible(((String)context.getVariable("updaterComment")).length() > 0);
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    eval((InstallerContext)parameters[0], (FormComponent)parameters[1], (FormEnvironment)parameters[2], (JLabel)parameters[3]);
    return null;
  }
}
