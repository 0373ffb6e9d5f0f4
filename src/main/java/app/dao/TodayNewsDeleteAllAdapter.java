/*
 * Holds the reusable statement that deletes every row of today_news, which Room shares and
 * recycles between uses.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TodayNewsDeleteAllAdapter  extends SharedSQLiteStatement {
  public TodayNewsDeleteAllAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM today_news";
  }
}
