/*
 * Binds a LocalNews to an insert that replaces any row it conflicts with.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.LocalNews;

public final class LocalNewsInsertAdapter extends EntityInsertionAdapter<LocalNews> {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when getId() is 0, so SQLite assigns the key for an unsaved
        // entity. An id of 7 is written as 7 and replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LocalNews localNews) {
        statement.bindLong(1, localNews.getNewsId());
        statement.bindLong(2, localNews.getId());
    }

    public LocalNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
