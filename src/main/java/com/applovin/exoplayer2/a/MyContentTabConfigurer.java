/*
 * Supplies text labels for tabs managed by a TabLayoutMediator, reading string resources through
 * the stored activity, which is cast on every call.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.ui.mycontent.MyContentActivity;

/**
 * The single field target is cast to the type the interface method needs.
 */
public final class MyContentTabConfigurer implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Context context = (MyContentActivity) target;
        // Position 0 gets App_Post_24 and position 1 gets App_Comment; any other position, such as
        // 2, falls through to App_Like.
        tab.setText(position != 0 ? position != 1 ? context.getString(R.string.App_Like) : context.getString(R.string.App_Comment)
                : context.getString(R.string.App_Post_24));
    }

    public MyContentTabConfigurer(Object target) {
        this.target = target;
    }
}
