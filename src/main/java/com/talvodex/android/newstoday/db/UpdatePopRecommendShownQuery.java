package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class UpdatePopRecommendShownQuery extends j0_2 {
    public UpdatePopRecommendShownQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Only the 'pop_recommend' row changes. Other rows with the same news_id keep their
        // is_shown.
        return "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'";
    }
}
