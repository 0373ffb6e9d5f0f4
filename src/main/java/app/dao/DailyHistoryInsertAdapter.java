/*
 * Binds a DailyHistoryNews into Room's INSERT OR REPLACE statement, filling news_id, daily_time
 * and id in that order.
 */
package app.dao;

import com.talvodex.android.newstoday.model.DailyHistoryNews;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DailyHistoryInsertAdapter extends EntityInsertionAdapter {
    public DailyHistoryInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so id 0 inserts without a key value. Id 7 stays 7,
        // and OR REPLACE overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `daily_history_news` (`news_id`,`daily_time`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DailyHistoryNews news = (DailyHistoryNews) entity;
        statement.bindLong(1, news.getNewsId());
        statement.bindLong(2, news.getDailyTime());
        statement.bindLong(3, news.getId());
    }
}
