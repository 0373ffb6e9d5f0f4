/*
 * Relays each observed value unchanged to a Kotlin callback, with a branch number from the
 * constructor deciding only which companion object is touched beforehand.
 */
package app.mainevents;

import com.talvodex.android.newstoday.ui.MainActivity;
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 将观察到的值转交给回调。 */
public final class DetailObserver implements Observer {

  public final int branch;
  public final Function1 callback;

  public DetailObserver(Function1 callback, int branch) {
    this.branch = branch;
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object o) {
    // Branch 0 touches MainActivity.Companion and every other value touches
    // WeatherDetailActivity's companion; reading a companion field makes the JVM initialize that
    // class if it has not been initialized already.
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
        WeatherDetailActivity.WeatherDetailCompanion companion = WeatherDetailActivity.WeatherDetailCompanion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
      }
    }
  }
}
