/*
 * Deletes from the news table, not offline_news, the rows typed 'offline' whose news_id equals the
 * single bound argument.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOfflineNewsByIdQuery extends SharedSQLiteStatement {
    public DeleteOfflineNewsByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news where type='offline' AND news_id = ?";
    }
}
