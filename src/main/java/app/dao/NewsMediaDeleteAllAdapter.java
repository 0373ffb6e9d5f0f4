/*
 * Supplies a shared statement that empties news_media in one step; it takes no arguments.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsMediaDeleteAllAdapter extends SharedSQLiteStatement {
      public NewsMediaDeleteAllAdapter(RoomDatabase db) {
        super(db);
      }

      @Override
      public final String createQuery() {
        return "DELETE FROM news_media";
      }
    }
