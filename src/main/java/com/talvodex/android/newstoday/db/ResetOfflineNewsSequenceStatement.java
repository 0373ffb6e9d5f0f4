/*
 * Sets the sqlite_sequence counter for offline_news to 0; once that table is also empty, the next
 * AUTOINCREMENT id handed out is 1.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetOfflineNewsSequenceStatement extends SharedSQLiteStatement {
    public ResetOfflineNewsSequenceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='offline_news'";
    }
}
