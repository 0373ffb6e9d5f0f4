/*
 * Acts on the result of the location permission request from the location screen. If fine location
 * is still denied and the system will not show a rationale, it opens the permission guide through
 * locateLauncher with from set to CityChoose. Otherwise, when AutoStartPermissionKt reports
 * location permission, it posts AllPermissionOpenEvent only if auto start is also enabled. It then
 * logs Location_Permission_Opened and asks CityLocator for a location. Without that permission, it
 * sends a location event with -1 and an empty string.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvodex.android.newstoday.core.eventbus.AllPermissionOpenEvent;
import com.talvodex.android.newstoday.ui.settings.LocationActivity;
import com.talvodex.android.newstoday.ui.settings.guide.location.LocationPermissionGuideActivity;

import app.detail.cover.AnalyticsTracker;
import app.detail.cover.AutoStartPermissionKt;
import app.location.CityLocator;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final LocationActivity activity;

    public LocationPermissionResultCallback(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        LocationActivity activity = this.activity;
        Boolean granted = obj;
        LocationActivity.Launcher companion = LocationActivity.Launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Not granted and no rationale to show: send the user to the permission guide
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            ActivityResultLauncher<Intent> locateLauncher = activity.locateLauncher;
            Intent intent = new Intent(applicationContext, LocationPermissionGuideActivity.class);
            intent.putExtra("from", "CityChoose");
            // With no locateLauncher the guide is not opened, and the callback returns without
            // sending any location event.
            if (locateLauncher != null) {
                locateLauncher.launch(intent);
            }
            return;
        }
        // Reached when fine location is granted or a rationale can still be shown; the permission
        // check below decides whether a location is requested.
        Context applicationContext2 = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        if (AutoStartPermissionKt.hasLocationPermission(applicationContext2)) {
            if (AutoStartPermissionKt.isAutoStartEnabled(activity)) {
                AllPermissionOpenEvent event = new AllPermissionOpenEvent();
                eventbus.EventBus bus = eventbus.EventBusHolder.get();
                // With no bus from EventBusHolder the event is dropped, but the analytics log and
                // location request still go ahead.
                if (bus != null) {
                    String name = AllPermissionOpenEvent.class.getName();
                    // The event is posted under its class name, so subscribers must listen on that
                    // exact name.
                    bus.channel(false).post(name, event);
                }
            }
            AnalyticsTracker.INSTANCE.logEvent("Location_Permission_Opened", "location", "CityChoose");
            CityLocator.Companion.requestLocation(activity);
            return;
        }
        // Listeners get this -1 event instead of a location, so they learn the attempt ended
        // without one.
        CityLocator.Companion.sendLocationEvent(-1, "");
    }
}
