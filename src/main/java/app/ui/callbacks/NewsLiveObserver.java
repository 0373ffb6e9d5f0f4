/*
 * LiveData observer that passes each delivered value straight to the wrapped Kotlin function and
 * ignores the function's result.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** LiveData 观察者适配：将数据转发到回调 */
public final class NewsLiveObserver implements Observer {

    public final int kind;
    public final Function1 callback;

    public NewsLiveObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object data) {
        callback.invoke(data);
    }
}
