package app.observers;

import androidx.lifecycle.Observer;

import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity;
import com.talvodex.android.newstoday.ui.news.search.SearchActivity;
import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity;

import app.newsdetail.NewsContentFragment;

import qo.l_2;

import za.ul_2;

/**
 * One observer shared by several screens. Whatever kind is, the emitted value is passed unchanged
 * to callback exactly once per change.
 */
public final class ConsumerObserver implements Observer {

    public final int kind;

    public final l_2 callback;

    public ConsumerObserver(l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any kind other than 0, 1 or 2 falls to the default branch, so an unknown kind behaves
        // the same as the last case.
        switch (this.kind) {
            case 0:
                l_2 weatherCallback = this.callback;
                WeatherDetailActivity.WeatherDetailCompanion weatherDetailCompanion = WeatherDetailActivity.Companion;
                ul_2.g(weatherCallback, "$tmp0");
                weatherCallback.invoke(obj);
                return;
            case 1:
                l_2 contentCallback = this.callback;
                int defaultPosition = NewsContentFragment.DEFAULT_POSITION;
                ul_2.g(contentCallback, "$tmp0");
                contentCallback.invoke(obj);
                return;
            case 2:
                l_2 searchCallback = this.callback;
                SearchActivity.SearchCompanion searchCompanion = SearchActivity.Companion;
                ul_2.g(searchCallback, "$tmp0");
                searchCallback.invoke(obj);
                return;
            default:
                l_2 guideCallback = this.callback;
                int openKey = NewGuideCountryActivity.OPEN_NEWGUIDECOUNTRYACTIVITY_KEY;
                ul_2.g(guideCallback, "$tmp0");
                guideCallback.invoke(obj);
                return;
        }
    }
}
