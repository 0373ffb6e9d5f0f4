/*
 * Writes CityNews entities into city_news through Room's insertion adapter, binding each entity's
 * fields to the three placeholders in order.
 */
package app.dao;

import com.talvodex.android.newstoday.model.CityNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CityNewsInsertAdapter extends EntityInsertionAdapter {
  public CityNewsInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif binds id 0 as NULL (id 0 becomes NULL, id 9 stays 9), and OR REPLACE overwrites any
    // existing row that clashes on a key.
    return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    final CityNews entity = (CityNews) o;
    statement.bindLong(1, entity.getNewsId());
    if (entity.getCityName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCityName());
    }
    statement.bindLong(3, entity.getId());
  }
}
