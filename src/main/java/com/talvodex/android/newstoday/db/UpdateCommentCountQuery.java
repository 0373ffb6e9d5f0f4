package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class UpdateCommentCountQuery extends j0_2 {
    public UpdateCommentCountQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Stores the given count as it is. This is not an increment, so concurrent updates can
        // overwrite each other.
        return "UPDATE news SET comment_count = ? WHERE news_id = ?";
    }
}
