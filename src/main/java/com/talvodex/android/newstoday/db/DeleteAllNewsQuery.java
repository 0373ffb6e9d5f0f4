/*
 * Supplies Room a reusable compiled statement that deletes every row of the news table, with no
 * arguments to bind.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllNewsQuery extends SharedSQLiteStatement {
    public DeleteAllNewsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news";
    }
}
