/*
 * Long-click listener for the location screen. It only fetches the activity's support fragment
 * manager, throwing if that is null, and does nothing more.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.settings.LocationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationLongClickListener implements View.OnLongClickListener {
    public final LocationActivity activity;

    public LocationLongClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FragmentActivity activity = this.activity;
        LocationActivity.Launcher companion = LocationActivity.Launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(activity.getSupportFragmentManager(), "supportFragmentManager");
        // Returning false reports the long click as unhandled, so the view's default long-click
        // behavior still runs.
        return false;
    }
}
