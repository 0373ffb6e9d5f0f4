/*
 * Wraps a Kotlin one-argument function as a LiveData Observer that forwards each changed value to
 * it, with an integer kind, fixed at construction, selecting the branch in onChanged.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity;
import com.talvodex.android.newstoday.ui.news.search.SearchActivity;

import com.talvodex.android.newstoday.ui.news.detail.NewsContentFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerObserver implements Observer {

    /**
     * Branch selector: 0, 1 and 2 have their own cases, and any other value takes the default.
     */
    public final int kind;

    public final Function1 callback;

    /**
     * Arguments come in callback-then-kind order, the reverse of the field order.
     */
    public ConsumerObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch does the same thing, null-checking callback and invoking it with obj, so
        // kind does not change what is delivered.
        switch (this.kind) {
            case 0:
                Function1 weatherCallback = this.callback;
                WeatherDetailActivity.WeatherDetailCompanion weatherDetailCompanion = WeatherDetailActivity.WeatherDetailCompanion;
                Intrinsics.checkNotNullParameter(weatherCallback, "$tmp0");
                weatherCallback.invoke(obj);
                return;
            case 1:
                Function1 contentCallback = this.callback;
                int defaultPosition = NewsContentFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(contentCallback, "$tmp0");
                contentCallback.invoke(obj);
                return;
            case 2:
                Function1 searchCallback = this.callback;
                SearchActivity.Companion searchCompanion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchCallback, "$tmp0");
                searchCallback.invoke(obj);
                return;
            default:
                Function1 guideCallback = this.callback;
                Intrinsics.checkNotNullParameter(guideCallback, "$tmp0");
                guideCallback.invoke(obj);
                return;
        }
    }
}
