/*
 * Runnable that performs one of two deferred jobs, chosen by kind. With kind 0 it moves the local
 * news pager to its first page and pushes a news item to the top of the local tab. With any other
 * kind it runs a city search. Target and argument are cast to the types each kind needs, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui.callbacks;

import com.talvodex.android.newstoday.model.News;
import com.talvodex.android.newstoday.ui.settings.CitySearchActivity;

import databinding.MainLocalBinding;
import app.localnews.LocalNewsFragment;

/** 延迟任务：本地新闻页置顶新闻，或城市搜索页执行搜索 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LocalFragment localFragment = (LocalFragment) target;
                News news = (News) argument;
                MainLocalBinding binding = (MainLocalBinding) localFragment.binding;
                // With no binding, the task returns before touching the pager or the top-news
                // state.
                if (binding == null) {
                    return;
                }

                try {
                    binding.pager.setCurrentItem(0, false);
                    // The shown flag is reset before the new top news is stored and before
                    // addNewsToTop runs. Any exception in these steps is printed and dropped.
                    LocalNewsFragment.Companion.getTopNewsShown().set(false);
                    LocalNewsFragment.Companion.setTopNews(news);

                    LocalNewsFragment localNews = localFragment.getLocalTabFragment();
                    if (localNews != null) {
                        localNews.addNewsToTop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                CitySearchActivity activity = (CitySearchActivity) target;
                String keyWord = (String) argument;
                // The search is skipped once the activity is finishing or destroyed, since the
                // task can run after the activity has closed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.search(keyWord);
                }
                return;
            }
        }
    }
}
