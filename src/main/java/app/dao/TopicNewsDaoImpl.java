/*
 * Implements topic_news access for coroutine callers: each method returns CoroutinesRoom.execute's
 * Object result, which is either the value or a suspension marker. Reads open a fresh query, map
 * each row to a TopicNews and release the query. Writes use statement adapters built once in the
 * constructor and shared by every call. Each write runs inside beginTransaction and
 * endTransaction, marking success only after the work finishes, so a throw rolls the change back.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import com.talvodex.android.newstoday.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Handles the topic_news table. Each method wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute together with the caller's continuation.
 */
public final class TopicNewsDaoImpl implements TopicNewsDao {
    /**
     * The database shared by every adapter and callable; it supplies the transactions used by the
     * writes.
     */
    public final RoomDatabase db;

    /**
     * Builds and binds the insert statement used by insertAll.
     */
    public final TopicNewsInsertAdapter insertAdapter;

    /**
     * Holds the statement that deletes all topic_news rows, run by deleteExpired.
     */
    public final TopicNewsDeleteAdapter deleteAdapter;

    /**
     * Holds the statement that zeroes topic_news's sqlite_sequence counter, run by deleteAll.
     */
    public final TopicNewsResetAdapter resetAdapter;

    /**
     * Adapters are created once here and reused, so their statements are compiled against this
     * same database.
     */
    public TopicNewsDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new TopicNewsInsertAdapter(db);
        this.deleteAdapter = new TopicNewsDeleteAdapter(db);
        this.resetAdapter = new TopicNewsResetAdapter(db);
    }

    /**
     * Passes true to CoroutinesRoom.execute and a fresh CancellationSignal. Returns one TopicNews
     * per row, or an empty list.
     */
    @Override
    public final Object getAllTopics(Continuation<? super List<TopicNews>> continuation) {
        // No placeholders, hence zero arguments. The query is released in the finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM topic_news", 0);
        return CoroutinesRoom.execute(this.db, true, new CancellationSignal(), new Callable<List<TopicNews>>() {
            @Override
            public List<TopicNews> call() throws Exception {
                // false means no cursor copy, and null means no cancellation signal reaches the
                // query itself.
                Cursor cursor = DBUtil.query(TopicNewsDaoImpl.this.db, query, false, null);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList<TopicNews> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // news_id goes through the constructor; id is set separately because it is
                        // not a constructor parameter.
                        TopicNews topicNews = new TopicNews(cursor.getLong(newsIdIndex));
                        topicNews.setId(cursor.getLong(idIndex));
                        arrayList.add(topicNews);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts the whole list in one transaction, so either every row is written or none is.
     */
    @Override
    public final Object insertAll(final List<TopicNews> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TopicNewsDaoImpl.this.db.beginTransaction();
                try {
                    TopicNewsDaoImpl.this.insertAdapter.insert(list);
                    // Marked successful only after every insert returns. If insert throws, this is
                    // skipped and endTransaction rolls back.
                    TopicNewsDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TopicNewsDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the reset statement, which updates sqlite_sequence only and leaves the topic_news rows
     * in place.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction starts and released after it ends, in the
                // finally block.
                SupportSQLiteStatement statement = TopicNewsDaoImpl.this.resetAdapter.acquire();
                TopicNewsDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TopicNewsDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TopicNewsDaoImpl.this.db.endTransaction();
                    // Returns the statement to the adapter so the next call can reuse it.
                    TopicNewsDaoImpl.this.resetAdapter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the delete statement, which has no filter and removes every topic_news row.
     */
    @Override
    public final Object deleteExpired(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the transaction and released in the finally block after
                // endTransaction.
                SupportSQLiteStatement statement = TopicNewsDaoImpl.this.deleteAdapter.acquire();
                TopicNewsDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    TopicNewsDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TopicNewsDaoImpl.this.db.endTransaction();
                    TopicNewsDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
