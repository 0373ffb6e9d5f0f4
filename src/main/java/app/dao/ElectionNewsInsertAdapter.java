/*
 * Turns each ElectionNews into one INSERT OR REPLACE row of news_id, type and id; insertAll passes
 * whole lists to it.
 */
package app.dao;

import com.talvodex.android.newstoday.model.election.ElectionNews;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ElectionNewsInsertAdapter extends EntityInsertionAdapter {
   public ElectionNewsInsertAdapter(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      // nullif stores an id of 0 as NULL; any other id, such as 7, is written as given.
      return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      ElectionNews value = (ElectionNews) entity;
      statement.bindLong(1, value.getNewsId());
      statement.bindLong(2, value.getType());
      statement.bindLong(3, value.getId());
   }
}
