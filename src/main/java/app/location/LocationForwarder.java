/*
 * Forwards each received location straight to CityLocator.startGeocoder, together with the flag
 * and callback fixed at construction; unlike CallbackLocationForwarder, it sets no shared flag.
 */
package app.location;

import android.location.Location;

import geo.LocationReceiver;

import java.util.Objects;

public final class LocationForwarder implements LocationReceiver {
    public final CityLocator value;
    public final boolean value2;
    public final CityLocator.LocationCallback value3;

    @Override
    public final void onLocation(Location location) {
        CityLocator value = this.value;
        boolean flag = this.value2;
        CityLocator.LocationCallback value3 = this.value3;
        Objects.toString(location);
        // The location is passed on exactly as received, so any checks on it are left to
        // startGeocoder.
        value.startGeocoder(flag, location, value3);
    }

    public LocationForwarder(CityLocator cityLocator, boolean flag, CityLocator.LocationCallback locationCallback) {
        this.value = cityLocator;
        this.value2 = flag;
        this.value3 = locationCallback;
    }
}
