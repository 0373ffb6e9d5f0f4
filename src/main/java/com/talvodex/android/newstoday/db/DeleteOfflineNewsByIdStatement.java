/*
 * Deletes offline_news rows whose news_id equals argument 1; deleteById binds it, runs it inside a
 * transaction, then releases it.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOfflineNewsByIdStatement extends SharedSQLiteStatement {
    public DeleteOfflineNewsByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM offline_news where news_id=?";
    }
}
