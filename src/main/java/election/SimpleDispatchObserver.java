/*
 * Relays each observed value to a stored Kotlin function. Kind 0 and every other kind run the same
 * code: a null check on callback, then a call with the value.
 */
package election;

import androidx.lifecycle.Observer;

import app.search.MediaSearchFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class SimpleDispatchObserver implements Observer {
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
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
            }
        }

    }

    /**
     * The callback is stored unchecked, and a null one fails only when onChanged runs.
     */
    public SimpleDispatchObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
