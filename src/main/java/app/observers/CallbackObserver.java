package app.observers;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity;

import qo.l_2;

import za.ul_2;

/**
 * Passes each emitted value unchanged to callback, once per change.
 */
public final class CallbackObserver implements Observer {

    public final l_2 callback;

    public CallbackObserver(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        l_2 callback = this.callback;
        WeatherDetailActivity.WeatherDetailCompanion weatherDetailCompanion = WeatherDetailActivity.Companion;
        ul_2.g(callback, "$tmp0");
        callback.invoke(obj);
    }
}
