// Stand-in for a Google map (com.google.android.gms.maps.GoogleMap). No map is drawn: it keeps the
// camera state, applies camera changes to it and tells the camera listeners on the main thread
// (move started by the developer, moved, idle), as the real map does after a change.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private boolean buildingsEnabled = true;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;

    GoogleMap(CameraPosition start) {
        this.cameraPosition = start;
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        change(update);
    }

    /**
     * Unlike the real map, this applies the change at once, just as moveCamera does.
     * getCameraPosition gives the final position immediately, and onCameraMove fires once rather
     * than throughout an animation.
     */
    public void animateCamera(CameraUpdate update) {
        change(update);
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    private void change(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        mainHandler.post(() -> {
            if (moveStartedListener != null) {
                moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (moveListener != null) {
                moveListener.onCameraMove();
            }
            if (idleListener != null) {
                idleListener.onCameraIdle();
            }
        });
    }
}
