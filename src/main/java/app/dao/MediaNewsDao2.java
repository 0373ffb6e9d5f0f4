/*
 * Implements media_news writes on a Room database: a batch insert and deletion by media id. Each
 * is wrapped in a Callable that CoroutinesRoom.execute runs off the caller's thread before
 * resuming the caller's continuation. Both writes run in a transaction, and the statement adapters
 * are created once in the constructor and reused across calls.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.MediaNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

public final class MediaNewsDao2 implements MediaNewsDao {

    public final RoomDatabase database;

    public final MediaNewsInsertAdapter insertAdapter;

    public final MediaNewsDeleteByMediaIdAdapter deleteByMediaIdAdapter;

    /**
     * Inserts the list under one transaction, so a failure partway through rolls back the rows
     * already written in this call.
     */
    class InsertAllCallable implements Callable<Unit> {

        final List<MediaNews> list;

        InsertAllCallable(List<MediaNews> list) {
            this.list = list;
        }

        @Override
        public Unit call() throws Exception {
            MediaNewsDao2.this.database.beginTransaction();
            try {
                MediaNewsDao2.this.insertAdapter.insert(this.list);
                MediaNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                MediaNewsDao2.this.database.endTransaction();
            }
        }
    }

    /**
     * Deletes every media_news row whose media_id matches; no other column narrows the delete.
     */
    class DeleteOlderCallable implements Callable<Unit> {

        final int mediaId;

        DeleteOlderCallable(int mediaId) {
            this.mediaId = mediaId;
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = MediaNewsDao2.this.deleteByMediaIdAdapter.acquire();
            // The id is bound before the transaction opens; index 1 is the only ? in the DELETE.
            statement.bindLong(1, this.mediaId);
            MediaNewsDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                MediaNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                MediaNewsDao2.this.database.endTransaction();
                // Returning the statement lets the next deleteOlder call reuse it instead of
                // compiling a new one.
                MediaNewsDao2.this.deleteByMediaIdAdapter.release(statement);
            }
        }
    }

    public MediaNewsDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MediaNewsInsertAdapter(database);
        this.deleteByMediaIdAdapter = new MediaNewsDeleteByMediaIdAdapter(database);
    }

    @Override
    public Object deleteOlder(int mediaId, Continuation<? super Unit> continuation) {
        // true selects Room's transaction dispatcher. The Object returned is either Unit or the
        // coroutine suspension marker, as with any Kotlin suspend function called from Java.
        return CoroutinesRoom.execute(this.database, true, new DeleteOlderCallable(mediaId), continuation);
    }

    @Override
    public Object insertAll(List<MediaNews> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertAllCallable(list), continuation);
    }
}
