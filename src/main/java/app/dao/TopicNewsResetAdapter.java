/*
 * Sets the topic_news counter in sqlite_sequence to zero. Rows are not touched; once the table is
 * empty, new generated ids restart at 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsResetAdapter extends SharedSQLiteStatement {
    public TopicNewsResetAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
    }
}
