/*
 * Persists a target package, an optional entry activity and a stop flag in MMKV, and uses them to
 * hand the user off to another installed app. saveLaunchTarget records the target. tryLaunchUpdate
 * or ForceUpdateTask sets the flag through markStopAndExit, which kills the process. On later
 * starts, jumpToUpdateApp sees the flag, opens the target and exits again.
 */
package app.forceupdate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.function.Consumer;

/** 强制更新帮助类：保存目标包名，标记停用后跳转到目标 App 并结束当前进程。 */
public final class ForceUpdateHelper {
  private static final String KEY_FORCE_PKG = "key_force_update_pkg";
  private static final String KEY_FORCE_STOP = "key_stop_used_app";
  private static final String KEY_SPLASH_CLASS = "key_splash_class_name";

  public static String packageName;
  public static Consumer<String> markStopListener;

  public static boolean tryLaunchUpdate(Context context) {
    String targetPkg = MmkvStore.getSafeString(KEY_FORCE_PKG);
    // Nothing happens when no target is saved or the flag is already set. A null launch intent
    // means the target has no launchable activity, and false is returned.
    if (!TextUtils.isEmpty(targetPkg) && !isStopUsedApp()) {
      try {
        android.content.Intent launching = context.getPackageManager()
            .getLaunchIntentForPackage(targetPkg);
        if (launching != null) {
          markStopAndExit(targetPkg);
          return true;
        }
      } catch (Throwable ignored) {
        ignored.printStackTrace();
      }
    }
    return false;
  }

  public static boolean isStopUsedApp() {
    boolean stopped = false;
    try {
      stopped = MmkvStore.getMmkv().decodeBool(KEY_FORCE_STOP, false);
    } catch (Throwable ignored) {
    }
    return stopped;
  }

  public static boolean jumpToUpdateApp(Activity activity) {
    boolean forceStop = isStopUsedApp();
    if (forceStop) {
      try {
        String targetPkg = MmkvStore.getSafeString(KEY_FORCE_PKG);
        String splashClass = MmkvStore.getSafeString(KEY_SPLASH_CLASS);
        android.content.Intent intent;
        // With no saved class, the target's launcher intent is used. Otherwise an explicit
        // ACTION_MAIN component is built from the saved package and class.
        if (TextUtils.isEmpty(splashClass)) {
          intent = activity.getPackageManager().getLaunchIntentForPackage(targetPkg);
        } else {
          intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
          intent.setComponent(new android.content.ComponentName(targetPkg, splashClass));
        }
        activity.startActivity(intent);
      } catch (Throwable ignored) {
        ignored.printStackTrace();
      }
      // Finish and kill run even if starting the target failed, so while the flag is set this app
      // exits at this call.
      activity.finish();
      android.os.Process.killProcess(android.os.Process.myPid());
      return true;
    }
    return false;
  }

  public static void saveLaunchTarget(String targetPkg, String splashClassName) {
    // Null or empty inputs are stored as empty strings, so a later read sees an empty target and
    // tryLaunchUpdate does nothing.
    String safePkg = TextUtils.isEmpty(targetPkg) ? "" : targetPkg;
    try {
      MmkvStore.getMmkv().encode(KEY_FORCE_PKG, safePkg);
    } catch (Throwable ignored) {
    }
    String safeClass = TextUtils.isEmpty(splashClassName) ? "" : splashClassName;
    try {
      MmkvStore.getMmkv().encode(KEY_SPLASH_CLASS, safeClass);
    } catch (Throwable ignored) {
    }
  }

  public static void markStopAndExit(String targetPkg) {
    try {
      // The flag is written before the listener runs and the process dies, so the next launch sees
      // it. A failed write is ignored and the kill still happens.
      MmkvStore.getMmkv().encode(KEY_FORCE_STOP, true);
    } catch (Throwable ignored) {
    }
    Consumer<String> listener = markStopListener;
    if (listener != null) {
      listener.accept(targetPkg);
    }
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
