/*
 * Inserts TopicNews rows: binds news_id and id, replaces any row with a conflicting key, and turns
 * an id of 0 into NULL.
 */
package app.dao;

import com.talvodex.android.newstoday.model.TopicNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopicNewsInsertAdapter extends EntityInsertionAdapter {
    public TopicNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so a new TopicNews with id 0 gets a database-assigned
        // key. A nonzero id such as 7 replaces any existing row with that key.
        return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TopicNews topicNews = (TopicNews) entity;
        // Placeholders are 1-based and follow the column list: 1 is news_id and 2 is id.
        statement.bindLong(1, topicNews.getNewsId());
        statement.bindLong(2, topicNews.getId());
    }
}
