/*
 * Builds a JVM maximum-heap option string from the machine's physical memory and hands it to the
 * installer runtime as this script's value.
 */
import com.install4j.api.SystemInfo;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_239 extends Script {
  private static final long serialVersionUID = 1L;
  
  /**
   * The two divisions by 1024 truncate, so 8589934592 bytes becomes 8192 and is clamped to
   * "-Xmx1024m", while 100 MB is raised to "-Xmx128m".
   */
  private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
    // Max heap option: physical memory in MB, kept between 128 and 1024
    return "-Xmx" + Math.min(1024, Math.max(128, SystemInfo.getPhysicalMemory() / 1024 / 1024)) + "m";
  }
  
  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)parameters[0], (InstallAction)parameters[1]));
  }
}
