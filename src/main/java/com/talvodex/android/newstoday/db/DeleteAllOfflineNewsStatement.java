/*
 * Supplies Room a reusable compiled statement that removes every row from offline_news; it takes
 * no bound arguments.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllOfflineNewsStatement extends SharedSQLiteStatement {
    public DeleteAllOfflineNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM offline_news";
    }
}
