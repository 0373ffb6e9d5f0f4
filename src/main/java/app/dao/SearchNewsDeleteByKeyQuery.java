package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class SearchNewsDeleteByKeyQuery extends j0_2 {
    public SearchNewsDeleteByKeyQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // A NULL key matches no row, since SQL equality with NULL is never true.
        return "DELETE FROM search_news WHERE search_key =?";
    }
}
