package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class TopicNewsDeleteAdapter extends j0_2 {
    public TopicNewsDeleteAdapter(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // No WHERE clause, so every row of topic_news is removed.
        return "DELETE FROM topic_news";
    }
}
