package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class UpdateIsShownQuery extends j0_2 {
    public UpdateIsShownQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Applies to every row with that news_id, whatever its type.
        return "UPDATE news SET is_shown = ? WHERE news_id = ?";
    }
}
