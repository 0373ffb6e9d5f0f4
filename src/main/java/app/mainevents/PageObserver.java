/*
 * Delivers each observed value as is to a stored Kotlin callback; the branch chosen at
 * construction decides only which static value is read beforehand, out of five possible paths.
 */
package app.mainevents;

import com.talvodex.android.newstoday.ui.MainActivity;
import com.talvodex.android.newstoday.ui.home.PreferenceActivity;
import com.talvodex.android.newstoday.ui.splash.NewGuideLocationActivity;

import app.newsdetail.NewsContentHtmlFragment;
import app.search.SearchContentFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 将观察到的值转交给回调。 */
public final class PageObserver implements Observer {

  public final int branch;
  public final Function1 callback;

  public PageObserver(Function1 callback, int branch) {
    this.branch = branch;
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object o) {
    // 0 reads MainActivity.Companion, 1 reads PreferenceActivity.companion, 2 reads
    // NewsContentHtmlFragment.defaultPosition and 3 reads SearchContentFragment.DEFAULT_PAGE; any
    // other number, for example 4 or -1, reads NewGuideLocationActivity.defaultCode.
    switch (branch) {
      case 0: {
        Function1 tmp0 = this.callback;
        MainActivity.Companion companion = MainActivity.Companion;
        // This null check on the callback runs on every change, so a null callback throws at the
        // first value rather than when the observer is built.
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      case 1: {
        Function1 tmp0 = this.callback;
        PreferenceActivity.Companion companion = PreferenceActivity.companion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      case 2: {
        Function1 tmp0 = this.callback;
        int defaultPosition = NewsContentHtmlFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      case 3: {
        Function1 tmp0 = this.callback;
        int DEFAULT_PAGE = SearchContentFragment.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      default: {
        Function1 tmp0 = this.callback;
        int defaultCode = NewGuideLocationActivity.defaultCode;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
      }
    }
  }
}
