/*
 * Opens city search from the location screen. It logs Search_MoreCity_Show with a label for where
 * the location screen was opened from. It then launches CitySearchActivity through the activity's
 * cityLauncher, passing that source and an empty search word, so the result comes back to the
 * callback registered with that launcher.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;
import com.talvodex.android.newstoday.ui.settings.LocationActivity;

import app.detail.cover.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class LocationMoreCityClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationMoreCityClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String from;
        LocationActivity activity = this.activity;
        LocationActivity.Launcher companion = LocationActivity.Launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = activity.fromSource;
        // fromSource 1 maps to "Home" and 2 to "Me". Any other value gives null, which skips the
        // analytics event, but the search screen still opens.
        if (i != 1) {
            if (i != 2) {
                from = null;
            } else {
                from = "Me";
            }
        } else {
            from = "Home";
        }
        if (from != null) {
            AnalyticsTracker.INSTANCE.logEvent("Search_MoreCity_Show", "From", from);
        }
        ActivityResultLauncher<Intent> cityLauncher = activity.cityLauncher;
        // Boxing an int never yields null, so INTENT_KEY_FROM is always set, even for sources with
        // no analytics label.
        Number num = Integer.valueOf(activity.fromSource);
        Intent intent = new Intent(activity, CitySearchActivity.class);
        if (num != null) {
            intent.putExtra("INTENT_KEY_FROM", num.intValue());
        }
        // An empty INTENT_KEY_WORD opens the search with no preset query.
        intent.putExtra("INTENT_KEY_WORD", "");
        cityLauncher.launch(intent);
    }
}
