/*
 * Builds a custom tab view for a TabLayoutMediator from an inflated layout, labelled with the
 * title at the tab's position. The fragment and the title array are stored untyped and are cast on
 * each call.
 */
package com.applovin.exoplayer2.a;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvodex.android.newstoday.R;

public final class NoticeTabConfigurer implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object fragment;
    /**
     * Indexed by tab position, so the array needs at least as many entries as there are tabs.
     */
    public final Object titles;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Fragment fragment = (com.talvodex.android.newstoday.ui.home.NoticeFragment) this.fragment;
        String[] tabTitles = (String[]) this.titles;
        // Without a context the tab gets no custom view and keeps whatever it already shows.
        if (fragment.getContext() != null) {
            // Inflated with a null parent, so the view is not attached anywhere until the tab
            // takes it.
            View view = fragment.getLayoutInflater().inflate(R.layout.fragment_notice_custom_tab, null);
            ((TextView) view.findViewById(R.id.tab)).setText(tabTitles[position]);
            tab.setCustomView(view);
        }
    }

    public NoticeTabConfigurer(Object fragment, Object titles) {
        this.fragment = fragment;
        this.titles = titles;
    }
}
