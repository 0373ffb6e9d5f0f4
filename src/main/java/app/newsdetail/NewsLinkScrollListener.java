/*
 * Scroll listener for the web page of the news link screen. Every scroll stores the web view's
 * vertical offset on the activity. A vertical move also hides the more-news action and, only when
 * neither timerStarted nor readReported is set on the activity, starts a background read-timer
 * coroutine bound to the activity's lifecycle. Setting timerStarted before launch keeps a second
 * scroll from starting another timer.
 */
package app.newsdetail;

import android.view.View;

import com.talvodex.android.newstoday.ui.news.detail.NewsLinkActivity;

import java.util.Objects;

import databinding.NewsLinkBinding;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineLauncher;
import coroutines.Job;
import coroutines.LaunchedJob;
import coroutines.CoroutineDispatchers;
import refs.LongHolder;
import refs.ValueHolder;
import scopes.LifecycleScopes;

public final class NewsLinkScrollListener implements View.OnScrollChangeListener {
    public final NewsLinkActivity activity;

    public NewsLinkScrollListener(NewsLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        NewsLinkActivity this$0 = this.activity;
        NewsLinkActivity.Companion companion = NewsLinkActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View webView = this$0.webView;
        // Falls back to 0 while the activity has no web view.
        this$0.scrollY = webView != null ? webView.getScrollY() : 0;
        // i2 and i4 are the new and old vertical positions; a purely horizontal scroll skips the
        // rest.
        if (i2 != i4) {
            View actionMoreNews = ((NewsLinkBinding) this$0.getBinding()).actionMoreNews;
            Intrinsics.checkNotNullExpressionValue(actionMoreNews, "binding.actionMoreNews");
            // 0 is VISIBLE; it is hidden with GONE (8), which also frees its layout space.
            if (actionMoreNews.getVisibility() == 0) {
                View actionMoreNews2 = ((NewsLinkBinding) this$0.getBinding()).actionMoreNews;
                Intrinsics.checkNotNullExpressionValue(actionMoreNews2, "binding.actionMoreNews");
                actionMoreNews2.setVisibility(8);
            }
            if (this$0.timerStarted || this$0.readReported) {
                return;
            }
            // Set before launching, so scroll events arriving while the task starts return at the
            // check above.
            this$0.timerStarted = true;
            // The start time is captured here, before launch, and passed with an empty holder into
            // the timer task.
            LongHolder startTime = new LongHolder();
            startTime.value = System.currentTimeMillis();
            ValueHolder holder = new ValueHolder();
            Job job = CoroutineLauncher.launch(LifecycleScopes.from(this$0), CoroutineDispatchers.background, 0, new ScrollTimerTask(this$0, startTime, holder, null), 2);
            // The launched job is kept on the activity next to the timer flags.
            this$0.readJob = (LaunchedJob) job;
            Objects.toString(job);
        }
    }
}
