/*
 * Adapts a Kotlin function to a LiveData Observer, with kind choosing the branch in onChanged.
 * Kind 1 passes the callback and the new value to FourMediatorLiveData.onFourthSourceChanged.
 * Kinds 0, 2 and any other value call the callback with the value unchanged.
 */
package app.adapter.detail;

import com.talvodex.android.newstoday.model.ext.FourMediatorLiveData;

import app.mycontent.MyContentLikeFragment;
import follow.FollowConstants;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverDispatcher implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    /**
     * Called with each new value in every branch except kind 1.
     */
    public final Function1 callback;

    public LiveDataObserverDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object change) {
        switch (kind) {
            case 0:
                Function1 observerCallback = this.callback;
                // checkNotNullParameter throws on a null callback, so a null passed to the
                // constructor fails only at the first change.
                Intrinsics.checkNotNullParameter(observerCallback, "$tmp0");
                observerCallback.invoke(change);
                return;

            case 1:
                // The mediator decides what to do with the change from its fourth source, given
                // the callback.
                FourMediatorLiveData.onFourthSourceChanged(this.callback, change);
                return;

            case 2:
                Function1 likeCallback = this.callback;
                int initialFlag = MyContentLikeFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(likeCallback, "$tmp0");
                likeCallback.invoke(change);
                return;

            default:
                Function1 functionFollowChange = this.callback;
                int finalFollowedChange = FollowConstants.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(functionFollowChange, "$tmp0");
                functionFollowChange.invoke(change);
                return;
        }
    }
}
