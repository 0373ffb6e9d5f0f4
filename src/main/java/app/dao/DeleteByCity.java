/*
 * Supplies a reusable Room statement removing the city_news rows whose city_name equals its single
 * bound argument.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByCity extends SharedSQLiteStatement {
  public DeleteByCity(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM city_news WHERE city_name =?";
    return _query;
  }
}
