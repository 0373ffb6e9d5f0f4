/*
 * Click listener on the maps search screen that passes the activity to
 * CityLocator.Companion.requestLocation. Whatever that request yields is handled outside this
 * class.
 */
package app.settings;

import android.view.View;

import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity;

import app.location.CityLocator;

import kotlin.jvm.internal.Intrinsics;

public final class MapsOpenClickListener implements View.OnClickListener {
    public final MapsSearchActivity activity;

    public MapsOpenClickListener(MapsSearchActivity mapsSearchActivity) {
        this.activity = mapsSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MapsSearchActivity activity = this.activity;
        MapsSearchActivity.Companion companion = MapsSearchActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CityLocator.Companion.requestLocation(activity);
    }
}
