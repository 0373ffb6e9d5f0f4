// Stand-in for the Maps fragment (com.google.android.gms.maps.SupportMapFragment). It shows a plain
// empty view in place of map tiles and hands out one GoogleMap whose camera starts at the position
// set by the system property newstoday.test.map.position ("lat,lng"), or at 0,0 without it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {
    public static final String START_POSITION_PROPERTY = "newstoday.test.map.position";
    private static final float START_ZOOM = 2f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(new CameraPosition(startPosition(), START_ZOOM));
        }
        final GoogleMap ready = map;
        mainHandler.post(() -> callback.onMapReady(ready));
    }

    private static LatLng startPosition() {
        String value = System.getProperty(START_POSITION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                    // A malformed setting starts at 0,0 like no setting.
                }
            }
        }
        return new LatLng(0, 0);
    }
}
