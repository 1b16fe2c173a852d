import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

/**
 * Returns true only when updaterLaunchSelection is 0 and the installer variable isArchive is
 * false.
 */
public class I4jScript_Internal_258 extends Script {
  private static final long serialVersionUID = 1L;
  
  private boolean eval(final InstallerContext context) throws Exception {
    // For example, a selection of 1 gives false, and so does a selection of 0 with isArchive true;
    // an unset selection throws NullPointerException on intValue.
    return ((Integer)context.getVariable("updaterLaunchSelection")).intValue() == 0 && !context.getBooleanVariable("isArchive");
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)parameters[0]));
  }
}
