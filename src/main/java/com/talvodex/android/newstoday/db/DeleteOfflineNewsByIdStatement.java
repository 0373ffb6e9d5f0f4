package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class DeleteOfflineNewsByIdStatement extends j0_2 {
    public DeleteOfflineNewsByIdStatement(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Deletes every offline_news row with that news_id, not just one.
        return "DELETE FROM offline_news where news_id=?";
    }
}
