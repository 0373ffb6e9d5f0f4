/*
 * Provides Room's shared statement that deletes every row of search_news; there are no arguments
 * to bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsDeleteAllQuery extends SharedSQLiteStatement {
    public SearchNewsDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_news";
    }
}
