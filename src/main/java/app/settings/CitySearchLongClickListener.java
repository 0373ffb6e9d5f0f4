/*
 * Long-click listener for the city search screen. It only fetches the activity's support fragment
 * manager, throwing if that is null, and starts nothing else.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CitySearchLongClickListener implements View.OnLongClickListener {
    public final CitySearchActivity activity;

    public CitySearchLongClickListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FragmentActivity activity = this.activity;
        CitySearchActivity.Companion companion = CitySearchActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(activity.getSupportFragmentManager(), "supportFragmentManager");
        // Returning false reports the long click as unhandled, so the view's default long-click
        // behavior still runs.
        return false;
    }
}
