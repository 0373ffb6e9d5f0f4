/*
 * Adapts one stored target object to two callbacks: a map camera-move listener that hides the
 * search screen's llLocation view, and an activity-result callback that logs an analytics event
 * when fine location permission is granted and then requests a location. Each callback casts
 * target to the type it needs, so the object passed in must match the callback it is registered
 * for, or the cast throws.
 */
package com.applovin.exoplayer2.text;

import android.view.View;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity;

import databinding.MapsSearchBinding;
import app.location.CityLocator;
import app.detail.cover.AnalyticsTracker;

public final /* synthetic */ class ListenerAdapter implements ActivityResultCallback,
        GoogleMap.OnCameraMoveListener {
    public final /* synthetic */ Object target;

    @Override
    public final void onCameraMove() {
        MapsSearchActivity mapsSearchActivity = (MapsSearchActivity) target;
        View headerView = ((MapsSearchBinding) mapsSearchActivity.getBinding()).llLocation;

        if (headerView != null) {
            headerView.setAlpha(0f);
        }
    }


    @Override
    public void onActivityResult(Object o) {
        Activity activity = (Activity) target;
        ActivityResult result = (ActivityResult) o;

        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            AnalyticsTracker.logEvent("Location_Permission_Opened",
                    "location", "CityChoose");
        }

        // The location request runs whether or not the permission check passed.
        CityLocator.Companion.requestLocation(activity);
    }

    public ListenerAdapter(Object obj) {
        target = obj;
    }
}
