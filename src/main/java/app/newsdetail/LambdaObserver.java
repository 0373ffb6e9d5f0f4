/*
 * LiveData observer whose branch is chosen by an integer variant fixed at construction. Both
 * branches check the stored function for null and then pass each value to it unchanged, so callers
 * see the same forwarding for any variant.
 */
package app.newsdetail;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment;
import com.talvodex.android.newstoday.ui.post.PostActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {
    /**
     * Branch selector: 0 picks the first case, and every other value, negative ones included,
     * picks the default case.
     */
    public final int variant;
    public final Function1 block;

    public LambdaObserver(Function1 function1, int i) {
        this.variant = i;
        this.block = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                Function1 tmp0 = this.block;
                int i = BaseNewsDetailFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            default:
                Function1 tmp02 = this.block;
                PostActivity.Companion companion = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                tmp02.invoke(obj);
                return;
        }
    }
}
