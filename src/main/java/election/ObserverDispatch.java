/*
 * Adapts a Kotlin function to a lifecycle Observer so that it receives each emitted value. kind
 * chooses among three branches, but every branch checks that callback is not null and then invokes
 * it with the value. Any kind therefore gives the same result.
 */
package election;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.election.ElectionDiscussFactionFragment;
import com.talvodex.android.newstoday.ui.me.favor.FavorNewsActivity;

import app.search.MediaSearchFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatch implements Observer {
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
            case 1: {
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
     * callback is not checked here. A null one is only reported when the first value arrives in
     * onChanged.
     */
    public ObserverDispatch(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
