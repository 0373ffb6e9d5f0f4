package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class DeleteAllNewsQuery extends j0_2 {
    public DeleteAllNewsQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Removes every news row of every type, with no filter.
        return "DELETE FROM news";
    }
}
