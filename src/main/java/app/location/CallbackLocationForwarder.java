/*
 * Receives one location and sets the shared boolean holder to true. It then passes the location,
 * with the stored flag and callback, to CityLocator.startGeocoder, so code holding the same Ref
 * can tell that a location arrived.
 */
package app.location;

import android.location.Location;

import geo.LocationReceiver;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class CallbackLocationForwarder implements LocationReceiver {
    /**
     * This is a shared mutable holder; its element is set before geocoding starts, so it is
     * already true if startGeocoder calls back synchronously.
     */
    public final Ref.BooleanRef value;
    public final CityLocator value2;
    public final boolean value3;
    public final CityLocator.LocationCallback value4;

    @Override
    public final void onLocation(Location location) {
        Ref.BooleanRef callbackFlag = this.value;
        CityLocator cityLocator = this.value2;
        boolean flag = this.value3;
        CityLocator.LocationCallback locationCallback = this.value4;
        Objects.toString(location);
        callbackFlag.element = true;
        cityLocator.startGeocoder(flag, location, locationCallback);
    }

    public CallbackLocationForwarder(Ref.BooleanRef callbackFlag, CityLocator cityLocator, boolean flag, CityLocator.LocationCallback locationCallback) {
        this.value = callbackFlag;
        this.value2 = cityLocator;
        this.value3 = flag;
        this.value4 = locationCallback;
    }
}
