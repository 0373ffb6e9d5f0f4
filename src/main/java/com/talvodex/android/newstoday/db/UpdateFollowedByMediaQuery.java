package com.talvodex.android.newstoday.db;

import c2.d0_2;
import c2.j0_2;

public final class UpdateFollowedByMediaQuery extends j0_2 {
    public UpdateFollowedByMediaQuery(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Updates every news row of that media at once, whatever its type.
        return "UPDATE news SET followed = ? WHERE media_id = ?";
    }
}
