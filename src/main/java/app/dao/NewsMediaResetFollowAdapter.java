/*
 * Supplies a shared statement that sets follow to 0 on every news_media row, with no WHERE clause
 * and no arguments.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsMediaResetFollowAdapter extends SharedSQLiteStatement {
      public NewsMediaResetFollowAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        return "UPDATE news_media SET follow = 0";
      }
    }
