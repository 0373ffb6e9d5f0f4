/*
 * Binds a PreferenceNews to an insert that replaces any row it conflicts with.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.PreferenceNews;

public final class PreferenceNewsInsertAdapter extends EntityInsertionAdapter<PreferenceNews> {
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the key. Any other id, such as
        // 12, is stored as given and replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PreferenceNews preferenceNews) {
        statement.bindLong(1, preferenceNews.getNewsId());
        statement.bindLong(2, preferenceNews.getCategoryId());
        // category_name may be null and is then bound as SQL NULL, because Android's bindString
        // rejects null.
        if (preferenceNews.getCategoryName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, preferenceNews.getCategoryName());
        }
        statement.bindLong(4, preferenceNews.getId());
    }

    public PreferenceNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
