/*
 * Handles a tap on a news item in MorningNightPaperActivity. It marks the activity as clicked,
 * logs tracking event 10007, opens the news detail screen with the activity's source and then
 * finishes the activity.
 */
package app.push.click;

import android.view.View;

import com.talvodex.android.newstoday.model.News;
import com.talvodex.android.newstoday.ui.push.MorningNightPaperActivity;

import app.newsdetail.NewsDetailLauncher;

import tracking.EventTracker;

public final class PaperNewsClickListener implements View.OnClickListener {
    public final MorningNightPaperActivity activity;
    public final News news;

    public PaperNewsClickListener(MorningNightPaperActivity morningNightPaperActivity, News news) {
        this.activity = morningNightPaperActivity;
        this.news = news;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MorningNightPaperActivity activity = this.activity;
        News news = this.news;
        MorningNightPaperActivity.markClicked(activity);
        EventTracker tracker = EventTracker.INSTANCE;
        EventTracker.track(10007);
        NewsDetailLauncher.INSTANCE.openNewsDetailV2(activity, news, activity.source);
        // Finishing comes after openNewsDetailV2 is called, so the paper screen closes only once
        // the detail launch has been requested.
        activity.finish();
    }
}
