package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class DeleteNewsExceptTypeQuery extends j0_2 {
    public DeleteNewsExceptTypeQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Rows whose type is NULL are kept too, because NULL != ? is never true in SQL.
        return "DELETE FROM news where type != ?";
    }
}
