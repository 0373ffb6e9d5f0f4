/*
 * Supplies the reusable DELETE that removes all media_news rows for one media_id, which the caller
 * binds as argument 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaNewsDeleteByMediaIdAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM media_news WHERE media_id =?";
    }

    public MediaNewsDeleteByMediaIdAdapter(RoomDatabase database) {
        super(database);
    }
}
