package com.applovin.exoplayer2.a;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;

public final class t0 implements p_2.a_2, com.google.android.material.tabs.c_2.b_2 {
    public final Object c;
    public final Object d;

    @Override
    public final void e(TabLayout.g tab, int position) {
        Fragment fragment = (com.talvodex.android.newstoday.ui.home.NoticeFragment) this.c;
        String[] tabTitles = (String[]) this.d;
        // A fragment without a context gets no custom tab view. The tab then keeps its default
        // appearance.
        if (fragment.getContext() != null) {
            // position indexes tabTitles directly, so the array needs an entry for every tab the
            // mediator creates.
            View view = fragment.getLayoutInflater().inflate(R.layout.fragment_notice_custom_tab, null);
            ((TextView) view.findViewById(R.id.tab)).setText(tabTitles[position]);
            tab.b(view);
        }
    }

    public t0(Object first, Object second) {
        c = first;
        d = second;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.E((b_2.a_2) c, (String) d, (b_2) listener);
    }
}
