/*
 * SQL statement that deletes every row of topic_news; it has no WHERE clause, so nothing is kept.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsDeleteAdapter extends SharedSQLiteStatement {
    public TopicNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM topic_news";
    }
}
