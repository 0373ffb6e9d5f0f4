package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class DeleteAllOfflineNewsStatement extends j0_2 {
    public DeleteAllOfflineNewsStatement(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Empties offline_news but does not reset the id counter. That is done separately by
        // resetting the sequence.
        return "DELETE FROM offline_news";
    }
}
