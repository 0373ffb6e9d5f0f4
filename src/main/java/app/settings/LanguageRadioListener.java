/*
 * Switches the app language when a radio button on the language screen is checked. rb_en maps to
 * "en", rb_fr to "fr", and any other id to "es". A change is made only when that code differs from
 * LanguageManager's current user language. In that case a loading dialog is shown before the view
 * model is asked to update the language.
 */
package app.settings;

import android.widget.RadioGroup;

import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.ui.settings.SelectLanguageActivity;

import app.language.LanguageManager;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectLanguageActivity activity;

    public LanguageRadioListener(SelectLanguageActivity selectLanguageActivity) {
        this.activity = selectLanguageActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SelectLanguageActivity activity = this.activity;
        int defaultPosition = SelectLanguageActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (i != R.id.rb_en) {
            if (i != R.id.rb_fr) {
                // Any id other than the English and French buttons lands here as Spanish, so an
                // added button needs its own branch above.
                if (!Intrinsics.areEqual(LanguageManager.INSTANCE.getUserLanguage(), "es")) {
                    activity.showLoadingDialog();
                    activity.getLanguageViewModel().updateAppLanguage("es");
                    return;
                }
                // Re-checking the language already in use shows no dialog and sends no update.
                return;
            } else if (!Intrinsics.areEqual(LanguageManager.INSTANCE.getUserLanguage(), "fr")) {
                activity.showLoadingDialog();
                activity.getLanguageViewModel().updateAppLanguage("fr");
                return;
            } else {
                return;
            }
        }
        // Reached only for rb_en; as in the other branches, the dialog is shown before the update
        // call.
        if (!Intrinsics.areEqual(LanguageManager.INSTANCE.getUserLanguage(), "en")) {
            activity.showLoadingDialog();
            activity.getLanguageViewModel().updateAppLanguage("en");
        }
    }
}
