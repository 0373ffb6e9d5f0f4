/*
 * Supplies the reusable SQL statement that removes every row from local_news, with no arguments to
 * bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsDeleteAllAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM local_news";
    }

    public LocalNewsDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }
}
