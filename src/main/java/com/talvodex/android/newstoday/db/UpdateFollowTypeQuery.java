/*
 * For news rows whose news_id equals argument 2, forces type to the literal 'follow' and sets
 * news_type from argument 1.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowTypeQuery extends SharedSQLiteStatement {
    public UpdateFollowTypeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?";
    }
}
