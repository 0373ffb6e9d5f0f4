package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class DeleteOfflineNewsByIdQuery extends j0_2 {
    public DeleteOfflineNewsByIdQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Works on the news table, not offline_news, and removes only rows typed 'offline'.
        return "DELETE FROM news where type='offline' AND news_id = ?";
    }
}
