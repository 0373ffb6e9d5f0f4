// Stand-in for the geolocator plugin's PermissionManager: reads the location permissions the app
// holds, as the plugin does (fine or coarse granted: whileInUse, or always with background access).
package com.baseflow.geolocator.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baseflow.geolocator.errors.PermissionUndefinedException;

public class PermissionManager {

    public LocationPermission checkPermissionStatus(Context context) throws PermissionUndefinedException {
        if (!declared(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !declared(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new PermissionUndefinedException();
        }
        boolean fine = granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!fine && !coarse) {
            return LocationPermission.denied;
        }
        // The geolocator plugin reports always below Android 10 once fine or coarse is granted;
        // this stub asks for background access on every version, so older devices get whileInUse
        // here.
        if (granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            return LocationPermission.always;
        }
        return LocationPermission.whileInUse;
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean declared(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return false;
            }
            for (String p : info.requestedPermissions) {
                if (permission.equals(p)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}
