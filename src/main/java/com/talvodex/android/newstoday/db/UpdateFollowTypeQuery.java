package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class UpdateFollowTypeQuery extends j0_2 {
    public UpdateFollowTypeQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // The type is always set to the literal 'follow'. Only news_type and news_id are bound, at
        // positions 1 and 2.
        return "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?";
    }
}
