package app.dao;

import com.talvodex.android.newstoday.model.TopicNews;

import c2.d0_2;
import c2.k_2;
import i2.f_2;

public final class TopicNewsInsertAdapter extends k_2 {
    public TopicNewsInsertAdapter(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // nullif turns an id of 0 into NULL. OR REPLACE overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void e(f_2 statement, Object entity) {
        TopicNews topicNews = (TopicNews) entity;
        // Positions 1 and 2 follow the placeholder order: news_id, then id.
        statement.e0(1, topicNews.getNewsId());
        statement.e0(2, topicNews.getId());
    }
}
