/*
 * LiveData observer that passes each emitted value, unchanged, to the function given to its
 * constructor; the function is checked to be non-null on every change before it is called.
 */
package app.newsdetail;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DetailObserver implements Observer {
    public final Function1 block;

    public DetailObserver(Function1 function1) {
        this.block = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 tmp0 = this.block;
        int i = BaseNewsDetailFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }
}
