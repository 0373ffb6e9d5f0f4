package com.applovin.exoplayer2.a;

import app.detail.cover.AnalyticsTracker;
import app.detail.cover.DateHelper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.NetworkUtils;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.NewsApplication;
import com.talvodex.android.newstoday.ui.home.coupon.CouponFragment;
import com.talvodex.android.newstoday.ui.me.favor.FavorNewsActivity;

import java.util.concurrent.CountDownLatch;

import app.search.MediaSearchFragment;

import persistence.EventDatabase;

import databinding.ListContentBinding;
import databinding.ActivityFavorNewsBinding;

/**
 * c selects the handler only in c(). The other methods ignore it and cast d to the single type
 * each one needs.
 */
public final class v0_2 implements p_2.a_2, sync.SyncGuard.Section, Continuation, com.google.android.material.tabs.c_2.b_2,
        SwipeRefreshLayout.h_2 {
    // Selects which refresh handler c() runs.
    public final int c;
    public final Object d;

    @Override
    public final void c() {
        switch (this.c) {
            // The refresh starts before the click is logged, with the source formatted through the
            // fragment's context.
            case 4:
                {
                    summary.SummaryFragment fragment = (summary.SummaryFragment) this.d;
                    fragment.refresh();
                    AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                    DateHelper helper = DateHelper.INSTANCE;
                    Context context = fragment.requireContext();
                    tracker.logEvent("Sum_Refresh_Click", "From", helper.format(context, fragment.source));
                    return;
                }
            case 5:
                {
                    // The spinner is shown before loading starts. A null pageLoader skips the
                    // reset, but loadFavorites(true) always runs.
                    FavorNewsActivity activity = (FavorNewsActivity) this.d;
                    ((ActivityFavorNewsBinding) activity.getBinding()).refreshLayout.setRefreshing(true);
                    paging.PageLoader pageLoader = activity.pageLoader;
                    if (pageLoader != null) {
                        pageLoader.reset();
                    }
                    activity.getViewModel().loadFavorites(true);
                    return;
                }
            case 6:
                {
                    MediaSearchFragment fragment = (MediaSearchFragment) this.d;
                    // Connectivity is checked again on every pull, so reload() sees the current
                    // offline state.
                    fragment.setOffline(!NetworkUtils.isConnected(NewsApplication.Companion.getInstance().getApplicationContext()));
                    ListContentBinding binding = (ListContentBinding) fragment.binding;
                    // If the binding or its list is null, only the scroll to the top is skipped;
                    // reload() still runs.
                    if (binding != null) {
                        RecyclerView recyclerView = binding.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    fragment.reload();
                    return;
                }
            // Every kind other than 4, 5 and 6 is treated as a DailyHistoryFragment.
            default:
                {
                    app.localnews.DailyHistoryFragment fragment = (app.localnews.DailyHistoryFragment) this.d;
                    fragment.refresh();
                    return;
                }
        }
    }

    @Override
    public final void e(TabLayout.g tab, int position) {
        CouponFragment fragment = (CouponFragment) this.d;
        // position indexes categories directly, so the list needs an entry for every tab.
        tab.c(fragment.categories.get(position).getName());
    }

    public v0_2(Object target, int kind) {
        c = kind;
        d = target;
    }

    @Override
    public final Object execute() {
        return ((EventDatabase) d).cleanUp();
    }

    @Override
    public final void invoke(Object listener) {
        a_2.c0((b_2.a_2) d, (b_2) listener);
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.d;
        // Counts down whether the task succeeded or failed, because the result is never read.
        latch.countDown();
        return null;
    }
}
