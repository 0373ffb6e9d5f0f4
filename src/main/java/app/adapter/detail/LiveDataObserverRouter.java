/*
 * Adapts a Kotlin function to a LiveData Observer, with kind choosing the branch in onChanged.
 * Kind 1 passes the callback and the new value to FourMediatorLiveData.onSecondSourceChanged.
 * Kinds 0, 2, 3, 4 and any other value call the callback with the value unchanged. The static
 * values read in those branches are stored in locals but do not affect the call.
 */
package app.adapter.detail;

import com.talvodex.android.newstoday.model.ext.FourMediatorLiveData;
import com.talvodex.android.newstoday.ui.comment.CommentListActivity;
import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;

import app.ui.callbacks.LocalFragment;
import follow.FollowConstants;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverRouter implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction; any value outside 0 to 4 falls through to the default branch.
     */
    public final int kind;
    /**
     * Receives each new value directly except under kind 1, where the mediator is handed it
     * together with the value.
     */
    public final Function1 callback;

    public LiveDataObserverRouter(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object change) {
        switch (kind) {
            case 0:
                Function1 observerCallback = this.callback;
                // A null callback passes the constructor and throws here on the first change.
                Intrinsics.checkNotNullParameter(observerCallback, "$tmp0");
                observerCallback.invoke(change);
                return;

            case 1:
                // Kind 1 leaves handling of the second source's change to the mediator.
                FourMediatorLiveData.onSecondSourceChanged(this.callback, change);
                return;

            case 2:
                Function1 commentCallback = this.callback;
                CommentListActivity.Launcher launcher = CommentListActivity.companion;
                Intrinsics.checkNotNullParameter(commentCallback, "$tmp0");
                commentCallback.invoke(change);
                return;

            case 3:
                Function1 localCallback = this.callback;
                int requestCode = LocalFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(localCallback, "$tmp0");
                localCallback.invoke(change);
                return;

            case 4:
                Function1 cityCallback = this.callback;
                CitySearchActivity.Companion companion = CitySearchActivity.Companion;
                Intrinsics.checkNotNullParameter(cityCallback, "$tmp0");
                cityCallback.invoke(change);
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
