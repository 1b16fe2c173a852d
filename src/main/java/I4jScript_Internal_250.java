import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

/**
 * Returns the isArchive flag of the update entry stored in updateDescriptorEntry, boxed for the
 * runtime.
 */
public class I4jScript_Internal_250 extends Script {
  private static final long serialVersionUID = 1L;
  
  private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
    // The boolean returned here is wrapped by evaluate through PrimitiveWrapper; an unset variable
    // throws NullPointerException before the flag is read.
    return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).isArchive();
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)parameters[0], (InstallAction)parameters[1]));
  }
}
