/*
 * Deletes every news row whose type differs from the one bound argument; rows whose type is NULL
 * compare as unknown and are kept.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNewsExceptTypeQuery extends SharedSQLiteStatement {
    public DeleteNewsExceptTypeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news where type != ?";
    }
}
