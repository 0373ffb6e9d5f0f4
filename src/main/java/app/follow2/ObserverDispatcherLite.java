/*
 * Turns a Kotlin one-argument function into a LiveData Observer that forwards each new value to
 * it.
 */
package app.follow2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcherLite implements Observer {

    /**
     * Values 0, 1, 2 and any other reach the same invoke call, so kind has no effect on the
     * result.
     */
    public final int kind;
    public final Function1 callback;

    public ObserverDispatcherLite(Function1 cb, int k) {
        kind = k;
        callback = cb;
    }

    @Override
    public final void onChanged(Object input) {
        // A null callback fails with NullPointerException on the first change.
        switch (kind) {
            case 0: {
                Function1 observer = callback;
                observer.invoke(input);
                break;
            }
            case 1: {
                Function1 observer = callback;
                observer.invoke(input);
                break;
            }
            case 2: {
                Function1 observer = callback;
                observer.invoke(input);
                break;
            }
            default: {
                Function1 observer = callback;
                observer.invoke(input);
                break;
            }
        }
    }
}
