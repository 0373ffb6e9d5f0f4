/*
 * Supplies a shared statement that sets the sqlite_sequence entry for headlines_news to 0,
 * lowering the floor SQLite uses when numbering new AUTOINCREMENT ids.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsResetSequenceAdapter extends SharedSQLiteStatement {
      public HeadlinesNewsResetSequenceAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='headlines_news'";
      }
    }
