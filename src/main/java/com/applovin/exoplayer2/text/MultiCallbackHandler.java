/*
 * Swipe-to-refresh listener that, on a pull, asks the wrapped LocalNewsFragment to reload and logs
 * a refresh-click analytics event tagged with the localized home-local label; target must be that
 * fragment or the cast throws.
 */
package com.applovin.exoplayer2.text;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvodex.android.newstoday.R;

import app.localnews.LocalNewsFragment;
import app.detail.cover.AnalyticsTracker;

public final /* synthetic */ class MultiCallbackHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ Object target;

    @Override
    public final void onRefresh() {
        LocalNewsFragment fragment = (LocalNewsFragment) target;
        // Refresh always reloads the first page.
        fragment.requestRefresh(1);
        AnalyticsTracker.logEvent("Sum_Refresh_Click", "From",
                fragment.getString(R.string.App_Home_Local));
    }

    public MultiCallbackHandler(Object target) { this.target = target; }
}
