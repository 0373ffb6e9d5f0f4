/*
 * Stores and clears follow_news rows, each pairing a news id with a media id, as suspend calls
 * through CoroutinesRoom. insertAll writes a batch in one transaction. deleteAll, deleteOlder and
 * deleteExpired all go through the private execute helper, which binds at most one argument and
 * runs its statement in a transaction of its own, so each of these calls commits or fails alone.
 */
package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.FollowNewsDao;

import com.talvodex.android.newstoday.model.FollowNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FollowNewsDao over the follow_news table. The adapter and the three statements are
 * built once here and reused by every call.
 */
public final class FollowNewsDaoImpl implements FollowNewsDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FollowNews> __insertionAdapterOfFollowNews;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOlder;
    public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

    public FollowNewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFollowNews = new EntityInsertionAdapter<FollowNews>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a stored row that clashes on a unique key and writes the new
                // one; an id of 0 is bound as NULL.
                return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FollowNews entity) {
                statement.bindLong(1, entity.getNewsId());
                statement.bindLong(2, entity.getMediaId());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM follow_news";
            }
        };
        this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of one media id, whatever its news id.
                return "DELETE FROM follow_news WHERE media_id = ?";
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches no news row: it sets follow_news's counter in sqlite_sequence to 0, and
                // changes nothing when the table has no counter there.
                return "UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'";
            }
        };
    }

    @Override
    public Object insertAll(final List<FollowNews> listFollowNews, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All rows of the batch commit together or, on an exception, not at all.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFollowNews.insert(listFollowNews);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // A null arg means nothing is bound, since this statement has no placeholder.
        return execute(__preparedStmtOfDeleteAll, null, continuation);
    }

    @Override
    public Object deleteOlder(final int mediaId, final Continuation<? super Unit> continuation) {
        // The int is widened to a Long so one helper serves calls with and without an argument.
        return execute(__preparedStmtOfDeleteOlder, (long) mediaId, continuation);
    }

    @Override
    public Object deleteExpired(final Continuation<? super Unit> continuation) {
        return execute(__preparedStmtOfDeleteExpired, null, continuation);
    }

    /**
     * Runs one shared statement in a transaction, binding arg to its only placeholder when given.
     */
    private Object execute(final SharedSQLiteStatement shared, final Long arg, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = shared.acquire();
                // Only deleteOlder passes an argument; deleteAll and deleteExpired pass null and
                // leave their statements unbound.
                if (arg != null) {
                    _stmt.bindLong(1, arg);
                }
                // Acquiring before the transaction and releasing in finally keeps the shared
                // statement reusable even when the update throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    shared.release(_stmt);
                }
            }
        }, continuation);
    }
}
