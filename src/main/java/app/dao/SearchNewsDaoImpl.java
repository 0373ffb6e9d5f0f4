/*
 * Implements the search-news DAO on Room: insertAll writes a batch of SearchNews rows, and
 * deleteAll clears the search_news table, each as a suspending call run through CoroutinesRoom.
 */
package app.dao;

import com.talvodex.android.newstoday.model.SearchNews;

import java.util.List;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class SearchNewsDaoImpl implements SearchNewsDao {
    public final RoomDatabase __db;

    public final SearchNewsInsertAdapter __insertAdapterOfSearchNews;

    public final SearchNewsDeleteAllQuery __deleteAllQuery;

    public SearchNewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSearchNews = new SearchNewsInsertAdapter(__db);
        this.__deleteAllQuery = new SearchNewsDeleteAllQuery(__db);
        new SearchNewsDeleteByKeyQuery(__db);
    }

    @Override
    public final Object insertAll(final List<SearchNews> newsList,
            Continuation<? super Unit> continuation) {
        // Wraps the batch in an explicit transaction, so all rows from one call commit together
        // or, if any insert throws, none do.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertAdapterOfSearchNews.insert(newsList);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // Acquired before the transaction and released in finally after endTransaction, so the
            // shared statement returns to its pool even when the delete throws.
            final SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
                __deleteAllQuery.release(_stmt);
            }
        }, continuation);
    }
}
