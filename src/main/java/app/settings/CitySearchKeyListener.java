/*
 * Key listener for the city search box. On Enter with trimmed, non-empty text, it calls the
 * activity's searchCity with that text, unless NewsViewExtKt reports a repeat tap.
 */
package app.settings;

import android.view.KeyEvent;
import android.view.View;

import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;

import app.detail.cover.NewsViewExtKt;

import databinding.CitySearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CitySearchKeyListener implements View.OnKeyListener {
    public final CitySearchActivity activity;

    public CitySearchKeyListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        CitySearchActivity activity = this.activity;
        CitySearchActivity.Companion companion = CitySearchActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Trimming first means input made only of spaces becomes empty and is ignored.
        String query = kotlin.text.StringsKt.trim((CharSequence) ((CitySearchBinding) activity.getBinding()).searchEdit.getText().toString()).toString();
        // 66 is KeyEvent.KEYCODE_ENTER
        if (i == 66 && query.length() > 0 && !NewsViewExtKt.isRepeatTap()) {
            activity.searchCity(query);
        }
        // Returning false leaves the event unconsumed, so the edit box still runs its own key
        // handling.
        return false;
    }
}
