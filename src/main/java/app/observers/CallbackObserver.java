/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each changed value to it
 * unchanged.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {

    public final Function1 callback;

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 callback = this.callback;
        WeatherDetailActivity.WeatherDetailCompanion weatherDetailCompanion = WeatherDetailActivity.WeatherDetailCompanion;
        // The callback must be non-null, or checkNotNullParameter throws before the value is
        // delivered.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
