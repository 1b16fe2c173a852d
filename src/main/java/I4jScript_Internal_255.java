import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

/**
 * Hides the wizard's Next and Cancel buttons for the current screen, when a wizard context exists.
 */
public class I4jScript_Internal_255 extends Script {
  private static final long serialVersionUID = 1L;
  
  private void eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
    WizardContext ctx = context.getWizardContext();
    // When getWizardContext returns null, nothing is changed, and no exception is thrown.
    if (ctx != null) {
      ctx.setNextButtonVisible(false);
      ctx.setCancelButtonVisible(false);
    } 
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    eval((InstallerContext)parameters[0], (InstallerScreen)parameters[1]);
    return null;
  }
}
