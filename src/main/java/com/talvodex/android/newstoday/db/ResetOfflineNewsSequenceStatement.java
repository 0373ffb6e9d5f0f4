package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class ResetOfflineNewsSequenceStatement extends j0_2 {
    public ResetOfflineNewsSequenceStatement(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Does nothing if sqlite_sequence has no offline_news entry. With rows still present, new
        // ids continue above the largest existing id.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='offline_news'";
    }
}
