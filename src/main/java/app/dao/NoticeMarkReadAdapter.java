/*
 * Supplies the reusable statement that sets is_read to 1 on the notice whose id is bound as
 * argument 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeMarkReadAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE notice SET is_read = 1 WHERE id = ?";
    }

    public NoticeMarkReadAdapter(RoomDatabase database) {
        super(database);
    }
}
