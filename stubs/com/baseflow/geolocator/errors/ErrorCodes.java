// Stand-in for the geolocator plugin's ErrorCodes: why no position could be had.
package com.baseflow.geolocator.errors;

public enum ErrorCodes {
    locationServicesDisabled,
    permissionDenied,
    errorWhileAcquiringPosition
}
