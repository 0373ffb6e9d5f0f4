/*
 * Sets comment_count to argument 1 on every news row whose news_id equals argument 2, in
 * placeholder order.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCommentCountQuery extends SharedSQLiteStatement {
    public UpdateCommentCountQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET comment_count = ? WHERE news_id = ?";
    }
}
