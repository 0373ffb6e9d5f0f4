package com.applovin.exoplayer2.a;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.NetworkUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvodex.android.newstoday.NewsApplication;
import com.talvodex.android.newstoday.ui.home.coupon.CouponFragment;
import com.talvodex.android.newstoday.ui.me.favor.FavorNewsActivity;

import app.search.MediaSearchFragment;

import app.city.NewsTitleExposureTracker;

import databinding.FragmentSearchMediaBinding;
import databinding.FavorNewsBinding;

/**
 * kind selects the handler only in onRefresh(). onConfigureTab ignores it and casts target to the single type
 * it needs.
 */
public final class RefreshAndTabHandler implements TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener {
    // Selects which refresh handler onRefresh() runs.
    public final int kind;
    public final Object target;

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 5:
                {
                    // The spinner is shown before loading starts. A null pageLoader skips the
                    // reset, but loadNews(true) always runs.
                    FavorNewsActivity activity = (FavorNewsActivity) this.target;
                    ((FavorNewsBinding) activity.getBinding()).swipeRefresh.setRefreshing(true);
                    NewsTitleExposureTracker pageLoader = activity.getLoadMoreHelper();
                    if (pageLoader != null) {
                        pageLoader.resetState();
                    }
                    activity.getViewModel().loadNews(true);
                    return;
                }
            case 6:
                {
                    MediaSearchFragment fragment = (MediaSearchFragment) this.target;
                    // Connectivity is checked again on every pull, so refreshList() sees the current
                    // offline state.
                    fragment.toggleEmptyState(!NetworkUtils.INSTANCE.isNetworkAvailable(NewsApplication.Companion.getInstance().getApplicationContext()));
                    FragmentSearchMediaBinding binding = (FragmentSearchMediaBinding) fragment.binding;
                    // If the binding or its list is null, only the scroll to the top is skipped;
                    // refreshList() still runs.
                    if (binding != null) {
                        RecyclerView recyclerView = binding.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    fragment.refreshList();
                    return;
                }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        CouponFragment fragment = (CouponFragment) this.target;
        // position indexes categories directly, so the list needs an entry for every tab.
        tab.setText(fragment.getCategories().get(position).getName());
    }

    public RefreshAndTabHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
