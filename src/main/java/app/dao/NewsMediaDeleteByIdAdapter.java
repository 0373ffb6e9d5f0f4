/*
 * Supplies a shared statement that deletes the news_media row whose media_id equals its one
 * argument, which the caller binds at index 1.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsMediaDeleteByIdAdapter extends SharedSQLiteStatement {
      public NewsMediaDeleteByIdAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        return "DELETE FROM news_media WHERE media_id =?";
      }
    }
