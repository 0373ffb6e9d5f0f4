/*
 * Provides the shared statement that sets the sqlite_sequence counter for today_news to 0; new ids
 * then follow the largest id still in the table, or start at 1 if it is empty.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TodayNewsResetSequenceAdapter extends SharedSQLiteStatement {
  public TodayNewsResetSequenceAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE sqlite_sequence SET seq = 0 WHERE name='today_news'";
  }
}
