/*
 * Writes TopNews entities into top_news through Room's insertion adapter, binding news_id and then
 * id in placeholder order.
 */
package app.dao;

import com.talvodex.android.newstoday.model.TopNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopNewsInsertAdapter extends EntityInsertionAdapter {

  public TopNewsInsertAdapter(RoomDatabase database) {
      super(database);
  }

  @Override
  public final String createQuery() {
    // An id of 0 is bound as NULL by nullif, and any existing row that clashes on a key is
    // replaced.
    return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    final TopNews entity = (TopNews) o;
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getId());
  }
}
