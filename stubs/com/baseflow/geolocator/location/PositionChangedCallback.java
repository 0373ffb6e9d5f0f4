// Stand-in for the geolocator plugin's PositionChangedCallback: told each position found.
package com.baseflow.geolocator.location;

import android.location.Location;

public interface PositionChangedCallback {
    void onPositionChanged(Location location);
}
