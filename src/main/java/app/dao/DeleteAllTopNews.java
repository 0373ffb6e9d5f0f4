/*
 * Supplies a reusable Room statement that deletes every row of top_news, since its DELETE has no
 * WHERE clause.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllTopNews extends SharedSQLiteStatement {
  public DeleteAllTopNews(RoomDatabase database) {
     super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM top_news";
    return _query;
  }
}
