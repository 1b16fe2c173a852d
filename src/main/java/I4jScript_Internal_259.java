import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.ButtonGroup;

/**
 * Hides the form component when the installer variable isArchive is true.
 */
public class I4jScript_Internal_259 extends Script {
  private static final long serialVersionUID = 1L;
  
  private void eval(final InstallerContext context, final FormComponent component, final FormEnvironment env, final ButtonGroup buttonGroup) throws Exception {
    // There is no else branch, so when isArchive is false the component keeps whatever visibility
    // it already had and is never made visible here.
    if (context.getBooleanVariable("isArchive"))
      component.setVisible(false); 
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    // All four array elements must be present with these types; the ButtonGroup is cast even
    // though eval does not read it.
    eval((InstallerContext)parameters[0], (FormComponent)parameters[1], (FormEnvironment)parameters[2], (ButtonGroup)parameters[3]);
    return null;
  }
}
