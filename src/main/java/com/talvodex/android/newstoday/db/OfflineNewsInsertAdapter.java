/*
 * Writes one OfflineNews as an offline_news row; bind fills news_id first, then the id slot.
 */
package com.talvodex.android.newstoday.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.talvodex.android.newstoday.model.OfflineNews;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OfflineNewsInsertAdapter extends EntityInsertionAdapter {
    public OfflineNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns id 0 into NULL, so an OfflineNews with id 0 and news_id 7 inserts (7, NULL)
        // and the id column's own rules choose the key.
        return "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        OfflineNews offlineNews = (OfflineNews) obj;
        statement.bindLong(1, offlineNews.getNewsId());
        statement.bindLong(2, offlineNews.getId());
    }
}
