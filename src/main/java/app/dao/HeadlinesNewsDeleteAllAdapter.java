/*
 * Supplies a shared, reusable statement that removes every row from headlines_news; it takes no
 * arguments.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsDeleteAllAdapter extends SharedSQLiteStatement {
      public HeadlinesNewsDeleteAllAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        return "DELETE FROM headlines_news";
      }
    }
