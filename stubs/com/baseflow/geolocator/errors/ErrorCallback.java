// Stand-in for the geolocator plugin's ErrorCallback: told when no position can be had.
package com.baseflow.geolocator.errors;

public interface ErrorCallback {
    void onError(ErrorCodes errorCode);
}
