/*
 * Writes TodayNews entities into today_news, replacing any existing row that conflicts on a unique
 * key.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.TodayNews;

public final class TodayNewsInsertionAdapter extends EntityInsertionAdapter<TodayNews>  {
  public TodayNewsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so an unsaved entity gets a new id from SQLite while a
    // nonzero id overwrites that row.
    return "INSERT OR REPLACE INTO `today_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, TodayNews entity) {
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getGroup());
    // Bind indices 1 to 3 must match the column order in createQuery.
    statement.bindLong(3, entity.getId());
  }
}
