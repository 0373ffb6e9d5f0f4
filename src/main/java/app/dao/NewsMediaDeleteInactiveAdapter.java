/*
 * Supplies a shared statement that removes news_media rows whose status is anything but 1. A row
 * with NULL status is kept, because NULL != 1 is not true in SQL.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsMediaDeleteInactiveAdapter extends SharedSQLiteStatement {
      public NewsMediaDeleteInactiveAdapter(RoomDatabase db) {
        super(db);
      }

      @Override
      public final String createQuery() {
        return "DELETE FROM news_media WHERE status != 1";
      }
    }
