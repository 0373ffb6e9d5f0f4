/*
 * Adapts a Kotlin Function1 so it can observe a LiveData: onChanged hands every emitted value to
 * the function as is.
 */
package app.mycontent;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class SelectLanguageObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    /**
     * The arguments come function first, then kind; a null function makes onChanged throw
     * NullPointerException.
     */
    public SelectLanguageObserver(Function1 function, int kind) {
        this.kind = kind;
        this.callback = function;
    }

    @Override public final void onChanged(Object p) {
        final int kind = this.kind;
        Function1 callback = this.callback;
        // both kinds forward the value to the wrapped callback
        switch (kind) {
            case 0:
                callback.invoke(p);
                break;
            default:
                callback.invoke(p);
                break;
        }
    }
}
