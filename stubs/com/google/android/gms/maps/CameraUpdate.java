// Stand-in for a Maps camera change (com.google.android.gms.maps.CameraUpdate): a new target, a new
// zoom, or both, applied to the camera state by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom);
    }
}
