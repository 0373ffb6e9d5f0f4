/*
 * Writes argument 1 into followed on every news row whose media_id equals argument 2, so one call
 * may change many rows.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowedByMediaQuery extends SharedSQLiteStatement {
    public UpdateFollowedByMediaQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET followed = ? WHERE media_id = ?";
    }
}
