// Stand-in for the Maps control switches (com.google.android.gms.maps.UiSettings); the stand-in map
// draws no controls, so the switches are only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean zoomGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
