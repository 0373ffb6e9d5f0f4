package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.k_2;

import com.talvodex.android.newstoday.model.OfflineNews;

import i2.f_2;

public final class OfflineNewsInsertAdapter extends k_2 {
    public OfflineNewsInsertAdapter(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // An id of 0 is stored as NULL through nullif, so the table assigns an id. Any other id
        // replaces the row that already has it.
        return "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        OfflineNews offlineNews = (OfflineNews) obj;
        statement.e0(1, offlineNews.getNewsId());
        // Binding 0 here is how a new, not yet saved row is marked.
        statement.e0(2, offlineNews.getId());
    }
}
