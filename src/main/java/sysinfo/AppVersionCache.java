package sysinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version code and name, read from the package manager once and kept.
 */
public final class AppVersionCache {
    public static int versionCode;
    public static String versionName = "";
    /** When the app was first installed, in epoch ms; 0 until loaded. */
    public static long installTime;

    public static synchronized void load(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = (int) info.getLongVersionCode();
            versionName = info.versionName != null ? info.versionName : "";
            installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // the own package is always there; nothing to keep otherwise
        }
    }

    public static long getInstallTime(Context context) {
        if (versionCode == 0) {
            load(context);
        }
        return installTime;
    }

    public static String getVersionName(Context context) {
        if (versionCode == 0) {
            load(context);
        }
        return versionName;
    }
}
