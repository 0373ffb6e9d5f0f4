// Stand-in for the geolocator plugin's GeolocationManager. There is no location hardware here: the
// position is the one set by the system property "newstoday.test.location" ("lat,lng"); without it
// no position is found and the error callback hears errorWhileAcquiringPosition. Answers come on
// the main thread, as the plugin's do.
package com.baseflow.geolocator.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baseflow.geolocator.errors.ErrorCallback;
import com.baseflow.geolocator.errors.ErrorCodes;

public class GeolocationManager {
    public static final String POSITION_PROPERTY = "newstoday.test.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public void startPositionUpdates(Context context, Activity activity,
                                     PositionChangedCallback positionChangedCallback,
                                     ErrorCallback errorCallback) {
        running = true;
        final Location location = configuredLocation();
        handler.post(() -> {
            if (!running) {
                return;
            }
            if (location != null) {
                positionChangedCallback.onPositionChanged(location);
            } else if (errorCallback != null) {
                errorCallback.onError(ErrorCodes.errorWhileAcquiringPosition);
            }
        });
    }

    public void stopPositionUpdates() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    static Location configuredLocation() {
        String spec = System.getProperty(POSITION_PROPERTY, "");
        String[] parts = spec.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
