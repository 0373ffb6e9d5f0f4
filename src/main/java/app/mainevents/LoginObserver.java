/*
 * Hands each observed value unchanged to a Kotlin callback; the constructor's branch number only
 * selects a static member to read before the call.
 */
package app.mainevents;

import com.talvodex.android.newstoday.ui.MainActivity;
import com.talvodex.android.newstoday.ui.login.LoginActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 将观察到的值转交给回调。 */
public final class LoginObserver implements Observer {

  public final int branch;
  public final Function1 callback;

  public LoginObserver(Function1 callback, int branch) {
    this.branch = branch;
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object o) {
    // Branch 0 reads MainActivity.Companion, branch 1 reads LoginActivity.Companion, and any other
    // value, for example 2, reads nothing; every path throws if the callback is null and otherwise
    // invokes it with o.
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
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
        break;
      }
      default: {
        Function1 tmp0 = this.callback;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
      }
    }
  }
}
