/*
 * Supplies the statement that sets SQLite's AUTOINCREMENT counter for preference_news to 0; with
 * no counter row, it updates nothing.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsResetSequenceAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='preference_news'";
    }

    public PreferenceNewsResetSequenceAdapter(RoomDatabase database) {
        super(database);
    }
}
