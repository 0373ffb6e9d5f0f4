package app.dao;

import com.talvodex.android.newstoday.db.NewsDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Marks a news shown through the shared updateIsShownQuery statement. Argument 1 is flag
 * (is_shown) and argument 2 is newsId.
 */
public final class MarkNewsShownCallable implements Callable<Unit> {
    // Bound as the statement's first argument; always 1.
    public final int flag;

    public final long newsId;

    public final NewsDatabase db;

    public MarkNewsShownCallable(NewsDatabase db, long newsId) {
        this.flag = 1;
        this.db = db;
        this.newsId = newsId;
    }

    @Override
    public final Unit call() throws java.lang.Exception {
        final SupportSQLiteStatement _stmt = db.updateIsShownQuery.acquire();
        _stmt.bindLong(1, flag);
        _stmt.bindLong(2, newsId);
        db.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction() runs before the statement is handed back with release(), on both success and failure.
            db.db.endTransaction();
            db.updateIsShownQuery.release(_stmt);
        }
    }
}
