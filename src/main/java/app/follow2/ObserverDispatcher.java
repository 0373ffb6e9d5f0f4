/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each changed value
 * straight to it.
 */
package app.follow2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {

    public final int kind;
    public final Function1 callback;

    public ObserverDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Every branch, for kind 0, 1 or any other value, makes the same invoke call, so kind does
        // not change what happens; a null callback throws NullPointerException here.
        switch (this.kind) {
            case 0: {
                Function1 observer = this.callback;
                observer.invoke(value);
                break;
            }
            case 1: {
                Function1 observer = this.callback;
                observer.invoke(value);
                break;
            }
            default: {
                Function1 observer = this.callback;
                observer.invoke(value);
                break;
            }
        }
    }
}
