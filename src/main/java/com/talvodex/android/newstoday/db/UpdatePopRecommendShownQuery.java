/*
 * Sets is_shown to argument 1, but only on rows whose type is 'pop_recommend' and whose news_id
 * equals argument 2.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePopRecommendShownQuery extends SharedSQLiteStatement {
    public UpdatePopRecommendShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'";
    }
}
