package app.dao;

import com.talvodex.android.newstoday.model.SearchNews;

import c2.d0_2;
import i2.f_2;

public final class SearchNewsInsertAdapter extends c2.k_2<SearchNews> {
    public SearchNewsInsertAdapter(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Rows that break a uniqueness constraint are skipped without an error, so inserting a
        // duplicate changes nothing.
        return "INSERT OR IGNORE INTO `search_news` (`news_id`,`search_key`,`link_url`) VALUES (?,?,?)";
    }

    @Override
    public final void e(f_2 statement, SearchNews entity) {
        statement.e0(1, entity.getNewsId());
        if (entity.getSearchKey() == null) {
            statement.o0(2);
        } else {
            statement.U(2, entity.getSearchKey());
        }
        if (entity.getLinkUrl() == null) {
            statement.o0(3);
        } else {
            statement.U(3, entity.getLinkUrl());
        }
    }
}
