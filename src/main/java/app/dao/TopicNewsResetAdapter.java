package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class TopicNewsResetAdapter extends j0_2 {
    public TopicNewsResetAdapter(d0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Changes only the sqlite_sequence counter; topic_news rows stay untouched.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
    }
}
