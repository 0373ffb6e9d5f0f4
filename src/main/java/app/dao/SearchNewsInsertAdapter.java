/*
 * Maps each SearchNews onto Room's insert statement for search_news. Room calls bind once per
 * entity when a list is inserted, filling news_id, search_key and link_url in that order.
 */
package app.dao;

import com.talvodex.android.newstoday.model.SearchNews;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class SearchNewsInsertAdapter extends EntityInsertionAdapter<SearchNews> {
    public SearchNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Rows that break a uniqueness constraint replace the existing row, so inserting a
        // duplicate overwrites the stored values.
        return "INSERT OR REPLACE INTO `search_news` (`news_id`,`search_key`,`link_url`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SearchNews entity) {
        // Indexes 1 to 3 follow the column order in createQuery; a null key or link is written as
        // SQL NULL rather than skipped.
        statement.bindLong(1, entity.getNewsId());
        if (entity.getSearchKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getSearchKey());
        }
        if (entity.getLinkUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLinkUrl());
        }
    }
}
