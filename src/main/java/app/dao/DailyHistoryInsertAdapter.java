package app.dao;

import com.talvodex.android.newstoday.model.DailyHistoryNews;

public final class DailyHistoryInsertAdapter extends c2.k_2 {
    public DailyHistoryInsertAdapter(c2.d0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // OR REPLACE overwrites a conflicting row. nullif binds an id of 0 as NULL, so 0 becomes
        // NULL and 5 stays 5.
        return "INSERT OR REPLACE INTO `daily_history_news` (`news_id`,`daily_time`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void e(i2.f_2 statement, Object entity) {
        DailyHistoryNews news = (DailyHistoryNews) entity;
        // Bind indices 1 to 3 must follow the column order in c().
        statement.e0(1, news.getNewsId());
        statement.e0(2, news.getDailyTime());
        statement.e0(3, news.getId());
    }
}
