/*
 * Forwards each observed value unchanged to a Kotlin callback; the branch from the constructor
 * only decides which static value is read before the call.
 */
package app.mainevents;

import com.talvodex.android.newstoday.ui.MainActivity;

import app.home.coupon.ConsumeCategoryFragment;
import com.talvodex.android.newstoday.ui.home.NoticeFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 将观察到的值转交给回调。 */
public final class TabObserver implements Observer {

  public final int branch;
  public final Function1 callback;

  public TabObserver(Function1 callback, int branch) {
    this.branch = branch;
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object o) {
    // 0 reads MainActivity.Companion, 1 reads NoticeFragment.DEFAULT_TAB, and any other number,
    // for instance 2, reads ConsumeCategoryFragment.INITIAL_STATE. In all three cases the callback
    // is null-checked and then invoked with o, which may itself be null.
    switch (branch) {
      case 0: {
        Function1 tmp0 = this.callback;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      case 1: {
        Function1 tmp0 = this.callback;
        int DEFAULT_TAB = NoticeFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      default: {
        Function1 tmp0 = this.callback;
        int INITIAL_STATE = ConsumeCategoryFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
      }
    }
  }
}
