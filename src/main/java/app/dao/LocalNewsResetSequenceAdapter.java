/*
 * Supplies the statement that sets SQLite's stored AUTOINCREMENT counter for local_news back to 0;
 * it changes nothing if no counter row exists.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsResetSequenceAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
    }

    public LocalNewsResetSequenceAdapter(RoomDatabase database) {
        super(database);
    }
}
