/*
 * Passes every value this lifecycle Observer receives straight to a stored Kotlin callback; the
 * branch number fixed at construction only chooses which static member is read first.
 */
package app.mainevents;

import com.talvodex.android.newstoday.ui.MainActivity;

import app.search.SearchContentFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 将观察到的值转交给回调。 */
public final class ConsumerObserver implements Observer {

  public final Function1 callback;
  public final int branch;

  public ConsumerObserver(Function1 callback, int branch) {
    this.branch = branch;
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object o) {
    // Branch 0 reads MainActivity.Companion, and any other value, such as 1 or -5, reads
    // SearchContentFragment.DEFAULT_PAGE; both then call the callback with o unchanged, null
    // included.
    switch (branch) {
      case 0: {
        Function1 tmp0 = this.callback;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      default: {
        Function1 tmp0 = this.callback;
        int DEFAULT_PAGE = SearchContentFragment.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
      }
    }
  }
}
