/*
 * Supplies a shared statement that sets follow and insert_time on the row whose media_id is given.
 * The caller binds follow, insert_time and media_id at indexes 1, 2 and 3.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsMediaUpdateFollowAdapter extends SharedSQLiteStatement {
      public NewsMediaUpdateFollowAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
      }
    }
