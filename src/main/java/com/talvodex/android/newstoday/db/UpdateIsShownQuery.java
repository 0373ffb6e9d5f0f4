/*
 * Sets is_shown to argument 1 for news rows whose news_id matches argument 2, whatever their type.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateIsShownQuery extends SharedSQLiteStatement {
    public UpdateIsShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_shown = ? WHERE news_id = ?";
    }
}
