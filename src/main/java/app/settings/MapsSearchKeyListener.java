/*
 * Turns Enter in the maps search box into a city search. If the trimmed input is not empty and not
 * a repeat tap, it launches CitySearchActivity with that text as INTENT_KEY_WORD and
 * INTENT_KEY_FROM set to 4. The launch goes through the maps screen's activityLauncher, so the
 * result comes back to that screen.
 */
package app.settings;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity;

import app.detail.cover.NewsViewExtKt;

import databinding.MapsSearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MapsSearchKeyListener implements View.OnKeyListener {
    public final MapsSearchActivity activity;

    public MapsSearchKeyListener(MapsSearchActivity mapsSearchActivity) {
        this.activity = mapsSearchActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        MapsSearchActivity activity = this.activity;
        MapsSearchActivity.Companion companion = MapsSearchActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String query = kotlin.text.StringsKt.trim((CharSequence) ((MapsSearchBinding) activity.getBinding()).inputCityKey.getText().toString()).toString();
        // 66 is KeyEvent.KEYCODE_ENTER
        if (i == 66 && query.length() > 0 && !NewsViewExtKt.isRepeatTap()) {
            ActivityResultLauncher<Intent> activityLauncher = activity.activityLauncher;
            // The source is fixed at 4, so the null check below always passes and INTENT_KEY_FROM
            // is always set.
            Number from = 4;
            Intent intent = new Intent(activity, CitySearchActivity.class);
            if (from != null) {
                intent.putExtra("INTENT_KEY_FROM", from.intValue());
            }
            // The typed query goes in as INTENT_KEY_WORD, so the city search opens with
            // it.
            intent.putExtra("INTENT_KEY_WORD", query);
            activityLauncher.launch(intent);
        }
        // Returning false leaves the key event to the edit box, whether or not a search was
        // launched.
        return false;
    }
}
