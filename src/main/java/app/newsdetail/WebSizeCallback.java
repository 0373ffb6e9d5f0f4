/*
 * Receives the JSON string returned by a script run in the detail web view and reads the page's
 * width and height from it, multiplying both by display density. The height is also stored in a
 * shared static field. If the page is shorter than the given minimum height or wider than 1.5
 * times the given width, the fragment's news is posted as a web news event, provided it exists and
 * fallback is enabled. Then a coroutine in the fragment's lifecycle scope updates the layout, and
 * the refresh indicator is cleared when requested.
 */
package app.newsdetail;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.talvodex.android.newstoday.NewsApplication;
import com.talvodex.android.newstoday.model.News;
import com.talvodex.android.newstoday.network.event.WebNewsEvent;
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment;

import java.util.Map;

import databinding.NewsDetailBinding;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineLauncher;
import scopes.LifecycleScopes;
import app.detail.cover.CoroutineUtils;

public final class WebSizeCallback implements ValueCallback {
    public final int width;
    public final int minHeight;
    public final NewsDetailFragment fragment;
    public final boolean refresh;
    public final NewsDetailBinding binding;

    public WebSizeCallback(int i, int i2, NewsDetailFragment newsDetailFragment, boolean z, NewsDetailBinding newsDetailBinding) {
        this.width = i;
        this.minHeight = i2;
        this.fragment = newsDetailFragment;
        this.refresh = z;
        this.binding = newsDetailBinding;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.width;
        int i2 = this.minHeight;
        NewsDetailFragment newsDetailFragment = this.fragment;
        boolean z = this.refresh;
        NewsDetailBinding newsDetailBinding = this.binding;
        String str = (String) obj;
        // A null result skips everything, including the layout update and the refresh reset.
        if (str != null) {
            try {
                Object parsed = new Gson().fromJson(str, new WebSizeTypeToken().getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it, obje…g?, String?>?>() {}.type)");
                Map map = (Map) parsed;
                String str2 = (String) map.get("height");
                // A missing key counts as 0; e.g. "300.5" at density 3 gives 901.5 pixels.
                float parseFloat = (str2 != null ? Float.parseFloat(str2) : 0.0f) * NewsApplication.Companion.getContext().getResources().getDisplayMetrics().density;
                String str3 = (String) map.get("width");
                float parseFloat2 = (str3 != null ? Float.parseFloat(str3) : 0.0f) * NewsApplication.Companion.getContext().getResources().getDisplayMetrics().density;
                // Truncated to int before storing; this happens before the size check.
                CoroutineUtils.webContentHeight = (int) parseFloat;
                // Example: with width 1080 the limit is 1620, so a page 1700 pixels wide
                // qualifies, as does any truncated height below minHeight.
                if ((int) parseFloat < i2 || parseFloat2 > i * 1.5f) {
                    News news = newsDetailFragment.news;
                    if (news != null && newsDetailFragment.webFallbackEnabled) {
                        WebNewsEvent.Companion.onWebNewsEvent(news);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
            // Runs whether parsing succeeded or failed.
            CoroutineLauncher.launch(LifecycleScopes.from(newsDetailFragment), null, 0, new WebSizeUpdateTask(newsDetailBinding, null), 3);
            if (z) {
                int i3 = BaseNewsDetailFragment.defaultFlag;
                newsDetailFragment.setRefreshing(false);
            }
        }
    }
}
