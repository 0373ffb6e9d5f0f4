/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so that every change notification
 * passes the new value to the stored callback unchanged.
 */
package app.ui.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.talvodex.android.newstoday.ui.settings.AboutActivity;
import com.talvodex.android.newstoday.ui.settings.PreferenceSettingsActivity;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    /**
     * The callback must be non-null, because each branch checks it before invoking it.
     */
    public CallbackObserver(Function1 function1, int i) {
        this.mode = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // All three modes end the same way by invoking the callback with the value. They differ
        // only in which activity's static member is read first, so any mode other than 0 or 1
        // behaves like mode 2.
        switch (this.mode) {
            case 0:
                Function1 nickNameCallback = this.callback;
                Intrinsics.checkNotNullParameter(nickNameCallback, "$tmp0");
                nickNameCallback.invoke(value);
                return;
            case 1:
                Function1 aboutCallback = this.callback;
                int resultNone = AboutActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(aboutCallback, "$tmp0");
                aboutCallback.invoke(value);
                return;
            default:
                Function1 preferenceCallback = this.callback;
                PreferenceSettingsActivity.Launcher launcher = PreferenceSettingsActivity.Launcher;
                Intrinsics.checkNotNullParameter(preferenceCallback, "$tmp0");
                preferenceCallback.invoke(value);
                return;
        }
    }
}
