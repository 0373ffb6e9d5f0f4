// Stand-in for the geolocator plugin's PermissionUndefinedException: the app's manifest declares
// neither location permission.
package com.baseflow.geolocator.errors;

public class PermissionUndefinedException extends Exception {
    public PermissionUndefinedException() {
        super("No location permissions are defined in the manifest.");
    }
}
