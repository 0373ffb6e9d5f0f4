/*
 * Passes each observed value to the wrapped Kotlin callback. kind selects one of four branches,
 * and every branch ends by invoking callback with the value. Kinds 0 and 2, and any value not
 * listed, null-check callback first, while kind 1 calls it directly.
 */
package election;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.election.ElectionSingleCandidateFragment;
import com.talvodex.android.newstoday.ui.settings.PreferenceSettingsActivity;


import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ElectionSingleCandidateObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            }
            case 1:
                // There is no null check here, so a null callback fails with a plain
                // NullPointerException instead of the named-parameter error that the other
                // branches raise.
                this.callback.invoke(value);
                break;
            case 2: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            }
            default: {
                Function1 callback = this.callback;
                PreferenceSettingsActivity.Launcher launcher = PreferenceSettingsActivity.Launcher;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }
        }

    }

    public ElectionSingleCandidateObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
