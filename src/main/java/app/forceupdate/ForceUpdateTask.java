/*
 * A Callable that triggers markStopAndExit only when its package equals the saved target. It
 * always returns null, and an empty package or a mismatch leaves everything as it is.
 */
package app.forceupdate;

import android.text.TextUtils;

import java.util.concurrent.Callable;

/** 若已保存的目标包名与传入包名一致，则标记停用并结束进程。 */
public final class ForceUpdateTask implements Callable {
  public final String pkg;

  @Override
  public final Object call() {
    String pkg = this.pkg;
    if (!TextUtils.isEmpty(pkg)) {
      String launchingPkg = MmkvStore.getSafeString("key_force_update_pkg");
      if (pkg.equals(launchingPkg)) {
        ForceUpdateHelper.markStopAndExit(launchingPkg);
      }
    }
    return null;
  }

  public ForceUpdateTask(String pkg) {
    this.pkg = pkg;
  }
}
