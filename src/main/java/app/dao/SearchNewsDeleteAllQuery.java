package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class SearchNewsDeleteAllQuery extends j0_2 {
    public SearchNewsDeleteAllQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so every row in search_news is removed.
        return "DELETE FROM search_news";
    }
}
