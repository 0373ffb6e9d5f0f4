/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each emitted value reaches it
 * unchanged.
 */
package app.follow2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcherExt implements Observer {

    /**
     * Selects a branch in onChanged, but kinds 0 to 3 and the default all invoke the callback in
     * the same way.
     */
    public final int kind;
    public final Function1 callback;

    public ObserverDispatcherExt(Function1 cb, int k) {
        kind = k;
        callback = cb;
    }

    @Override
    public final void onChanged(Object input) {
        // No branch filters the input, so null values are forwarded too.
        switch (kind) {
            case 0: {
                Function1 observer = (Function1) callback;
                observer.invoke(input);
                break;
            }
            case 1: {
                Function1 observer = (Function1) callback;
                observer.invoke(input);
                break;
            }
            case 2: {
                Function1 observer = (Function1) callback;
                observer.invoke(input);
                break;
            }
            case 3: {
                Function1 observer = (Function1) callback;
                observer.invoke(input);
                break;
            }
            default: {
                Function1 observer = (Function1) callback;
                observer.invoke(input);
                break;
            }
        }
    }
}
