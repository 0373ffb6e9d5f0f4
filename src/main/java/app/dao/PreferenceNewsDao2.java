/*
 * Implements preference_news access on a Room database: a batch insert, deletion by category, a
 * counter reset and two limited reads. Each public method wraps its work in a Callable that
 * CoroutinesRoom.execute runs away from the calling thread, then resumes the caller's continuation
 * with the outcome. Writes run in a transaction through statement adapters built once in the
 * constructor. Reads acquire a pooled query on each call and release it after mapping the rows to
 * PreferenceNews.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.PreferenceNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import db.CancellationHelper;

public final class PreferenceNewsDao2 implements PreferenceNewsDao {

    public final RoomDatabase database;

    public final PreferenceNewsInsertAdapter insertAdapter;

    public final PreferenceNewsDeleteByCategoryAdapter deleteByCategoryAdapter;

    public final PreferenceNewsResetSequenceAdapter resetSequenceAdapter;

    /**
     * Inserts the whole list as one transaction; a throw rolls back every row written by this
     * call.
     */
    class InsertAllCallable implements Callable<Unit> {

        final List<PreferenceNews> list;

        InsertAllCallable(List<PreferenceNews> list) {
            this.list = list;
        }

        @Override
        public Unit call() throws Exception {
            PreferenceNewsDao2.this.database.beginTransaction();
            try {
                PreferenceNewsDao2.this.insertAdapter.insert(this.list);
                PreferenceNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PreferenceNewsDao2.this.database.endTransaction();
            }
        }
    }

    /**
     * Sets the AUTOINCREMENT counter for preference_news to 0; no rows are deleted.
     */
    class ResetSequenceCallable implements Callable<Unit> {
        ResetSequenceCallable() {
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = PreferenceNewsDao2.this.resetSequenceAdapter.acquire();
            PreferenceNewsDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                PreferenceNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PreferenceNewsDao2.this.database.endTransaction();
                PreferenceNewsDao2.this.resetSequenceAdapter.release(statement);
            }
        }
    }

    /**
     * Deletes every preference_news row in one category.
     */
    class DeletePreferenceCallable implements Callable<Unit> {

        final int categoryId;

        DeletePreferenceCallable(int categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = PreferenceNewsDao2.this.deleteByCategoryAdapter.acquire();
            // Bound before the transaction opens; the statement's single ? is the category id.
            statement.bindLong(1, this.categoryId);
            PreferenceNewsDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                PreferenceNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                PreferenceNewsDao2.this.database.endTransaction();
                PreferenceNewsDao2.this.deleteByCategoryAdapter.release(statement);
            }
        }
    }

    public PreferenceNewsDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new PreferenceNewsInsertAdapter(database);
        this.deleteByCategoryAdapter = new PreferenceNewsDeleteByCategoryAdapter(database);
        this.resetSequenceAdapter = new PreferenceNewsResetSequenceAdapter(database);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Runs only the counter reset, so the stored preference_news rows stay in place.
        return CoroutinesRoom.execute(this.database, true, new ResetSequenceCallable(), continuation);
    }

    @Override
    public Object deletePreference(int categoryId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeletePreferenceCallable(categoryId), continuation);
    }

    @Override
    public Object getPreferencePage(int limit, Continuation<? super List<PreferenceNews>> continuation) {
        // There is no WHERE or ORDER BY, so this returns up to limit rows from the whole table in
        // an order SQLite chooses. SQLite treats a negative LIMIT as no limit, so -1 returns every
        // row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preference_news LIMIT ?", 1);
        // The helper receives index 1 and the limit. It returns the signal that execute cancels
        // together with the coroutine.
        CancellationSignal signal = CancellationHelper.bind(query, 1, limit);
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceNewsDao2.this.database, query, false, null);
                try {
                    // Looked up once by name, so the mapping works whatever the column order; a
                    // missing column throws.
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized from getCount; a result with no rows gives an empty list.
                    ArrayList<PreferenceNews> newsList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor takes no id, so the id is set from the row afterwards;
                        // without setId the stored id would be missing from the result.
                        PreferenceNews preferenceNews = new PreferenceNews(cursor.getLong(newsIdIndex), cursor.getInt(categoryIdIndex), cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                        preferenceNews.setId(cursor.getLong(idIndex));
                        newsList.add(preferenceNews);
                    }
                    return newsList;
                } finally {
                    // The cursor is closed and the query returned to the pool even if mapping
                    // throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPreferenceRange(int categoryId, int limit, Continuation<? super List<PreferenceNews>> continuation) {
        // Takes two arguments: the category id, then the row cap. For example, category 3 with
        // limit 10 returns at most 10 rows of category 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preference_news WHERE category_id =? LIMIT ?", 2);
        // Index 1 is bound here directly; index 2 and its value go through the helper, which also
        // returns the cancellation signal.
        query.bindLong(1, categoryId);
        CancellationSignal signal = CancellationHelper.bind(query, 2, limit);
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceNewsDao2.this.database, query, false, null);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList<PreferenceNews> newsList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Uses the same row mapping as getPreferencePage; keep the two in step if
                        // the columns change.
                        PreferenceNews preferenceNews = new PreferenceNews(cursor.getLong(newsIdIndex), cursor.getInt(categoryIdIndex), cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                        preferenceNews.setId(cursor.getLong(idIndex));
                        newsList.add(preferenceNews);
                    }
                    return newsList;
                } finally {
                    cursor.close();
                    // The query goes back to Room's pool here and must not be used afterwards.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<PreferenceNews> list, Continuation<? super Unit> continuation) {
        // The callable keeps the list reference until it runs on Room's executor.
        return CoroutinesRoom.execute(this.database, true, new InsertAllCallable(list), continuation);
    }
}
