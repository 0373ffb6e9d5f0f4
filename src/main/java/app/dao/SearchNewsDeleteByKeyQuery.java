/*
 * Provides a shared delete statement for the search_news rows whose search_key equals the one
 * argument bound at index 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchNewsDeleteByKeyQuery extends SharedSQLiteStatement {
    public SearchNewsDeleteByKeyQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_news WHERE search_key =?";
    }
}
