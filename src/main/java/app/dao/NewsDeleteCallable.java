package app.dao;

import com.talvodex.android.newstoday.db.NewsDatabase;

import java.util.concurrent.Callable;

import eo.k_2;
import i2.f_2;

/**
 * Deletes through the shared deleteNewsQuery statement. Argument 1 is flag and argument 2 is
 * newsId.
 */
public final class NewsDeleteCallable implements Callable<k_2> {
    // Bound as the statement's first argument; always 1.
    public final int flag;

    public final long newsId;

    public final NewsDatabase db;

    public NewsDeleteCallable(NewsDatabase db, long newsId) {
        this.flag = 1;
        this.db = db;
        this.newsId = newsId;
    }

    @Override
    public final k_2 call() throws java.lang.Exception {
        final f_2 _stmt = db.deleteNewsQuery.a();
        _stmt.e0(1, flag);
        _stmt.e0(2, newsId);
        db.roomDatabase.c();
        try {
            _stmt.E();
            db.roomDatabase.r();
            return k_2.a;
        } finally {
            // m() runs before the statement is handed back with d(), on both success and failure.
            db.roomDatabase.m();
            db.deleteNewsQuery.d(_stmt);
        }
    }
}
