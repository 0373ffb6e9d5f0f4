/*
 * Click listener that closes the maps search screen by finishing the activity it was built with.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MapsCloseClickListener implements View.OnClickListener {
    public final MapsSearchActivity activity;

    public MapsCloseClickListener(MapsSearchActivity mapsSearchActivity) {
        this.activity = mapsSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        MapsSearchActivity.Companion companion = MapsSearchActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish ends only this screen, so the screen beneath it in the back stack returns.
        activity.finish();
    }
}
