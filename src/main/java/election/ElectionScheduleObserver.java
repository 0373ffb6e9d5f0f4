/*
 * Forwards each observed value to the wrapped Kotlin callback. Both switch branches do the same
 * work: they null-check the callback and then invoke it with the value, so in this code kind does
 * not change the result.
 */
package election;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.election.ElectionScheduleFragment;


import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ElectionScheduleObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                // Throws, using this parameter name, if callback was constructed as null, before
                // any value reaches it.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            }
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }
        }

    }

    public ElectionScheduleObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
