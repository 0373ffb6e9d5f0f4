/*
 * Observer that forwards each changed value unchanged to a callback function.
 */
package app.follow;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer<Object> {
    public final Function1 callback;
    // 0: created by the followed media screen, otherwise by the news detail screen
    public final int kind;

    public CallbackObserver(Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    /**
     * Both kinds take the same path, so kind does not change what the callback receives.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
