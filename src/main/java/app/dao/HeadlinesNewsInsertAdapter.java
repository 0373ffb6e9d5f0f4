/*
 * Turns HeadlinesNews objects into rows of headlines_news, replacing any stored row that clashes
 * on a key.
 */
package app.dao;

import com.talvodex.android.newstoday.model.HeadlinesNews;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeadlinesNewsInsertAdapter extends EntityInsertionAdapter {
      public HeadlinesNewsInsertAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        // nullif stores an id of 0 as NULL, so when id is an integer primary key SQLite assigns a
        // new one. Any other id replaces the row already holding it.
        return "INSERT OR REPLACE INTO `headlines_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        HeadlinesNews entity = (HeadlinesNews) o;
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getId());
      }
    }
