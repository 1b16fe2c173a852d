import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

/**
 * Returns true exactly when the installer variable updateDescriptorEntry holds a non-null value,
 * boxed by PrimitiveWrapper.
 */
public class I4jScript_Internal_244 extends Script {
  private static final long serialVersionUID = 1L;
  
  private boolean eval(final InstallerContext context) throws Exception {
    return context.getVariable("updateDescriptorEntry") != null;
  }
  
  /**
   * Only parameters[0] is read, so an array holding just the context is enough.
   */
  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)parameters[0]));
  }
}
