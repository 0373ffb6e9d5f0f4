/*
 * Provides the shared statement that sets SQLite's stored AUTOINCREMENT counter for top_news to 0;
 * it leaves the table's own rows unchanged.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetTopNewsSequence extends SharedSQLiteStatement {

  public ResetTopNewsSequence(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
    return _query;
  }
}
