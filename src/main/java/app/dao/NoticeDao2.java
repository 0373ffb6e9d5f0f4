/*
 * Implements reads and writes on the notice table of a Room database. Each public method builds a
 * Callable and passes it, with the caller's continuation, to CoroutinesRoom.execute, which runs it
 * off the calling thread and resumes the coroutine with the outcome. Writes run inside a
 * transaction and use adapters that are created once in the constructor and reused. The page read
 * acquires a pooled query on each call, maps every row into a Notice and releases the query
 * afterwards.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.Notice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import db.CancellationHelper;

public final class NoticeDao2 implements NoticeDao {

    public final RoomDatabase database;

    public final NoticeInsertAdapter insertAdapter;

    /**
     * Each adapter wraps one fixed SQL statement. Every use must pair acquire with release so the
     * cached statement is returned for the next call.
     */
    public final NoticeMarkReadAdapter markReadAdapter;

    public final NoticeUpdateFlagByCommentAdapter updateFlagByCommentAdapter;

    public final NoticeUpdateFlagByCommentAndReplyAdapter updateFlagByCommentAndReplyAdapter;

    /**
     * Inserts notices in one transaction. A row that conflicts with a stored one is skipped by the
     * adapter's OR IGNORE, so it does not abort the batch.
     */
    class InsertNoticesCallable implements Callable<Unit> {

        final List<? extends Notice> list;

        InsertNoticesCallable(List<? extends Notice> list) {
            this.list = list;
        }

        @Override
        public Unit call() throws Exception {
            NoticeDao2.this.database.beginTransaction();
            try {
                NoticeDao2.this.insertAdapter.insert(this.list);
                NoticeDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                NoticeDao2.this.database.endTransaction();
            }
        }
    }

    /**
     * Sets is_read to 1 on the notice with this id; an id with no matching row changes nothing.
     */
    class MarkNoticeReadCallable implements Callable<Unit> {

        final long id;

        MarkNoticeReadCallable(long id) {
            this.id = id;
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = NoticeDao2.this.markReadAdapter.acquire();
            // Bound before the transaction begins; the statement's single ? is the notice id.
            statement.bindLong(1, this.id);
            NoticeDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                NoticeDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                NoticeDao2.this.database.endTransaction();
                NoticeDao2.this.markReadAdapter.release(statement);
            }
        }
    }

    /**
     * Writes the given flag into notice_flag for every notice with this comment id; it does not
     * touch is_read.
     */
    class MarkNoticesReadCallable implements Callable<Unit> {

        final long commentId;

        final int flag;

        MarkNoticesReadCallable(long commentId, int flag) {
            this.commentId = commentId;
            this.flag = flag;
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = NoticeDao2.this.updateFlagByCommentAdapter.acquire();
            // The order matches the SQL: flag fills the first ? and commentId the second. For
            // example, flag 2 with comment 500 must bind as (2, 500); swapping them would update
            // the wrong rows.
            statement.bindLong(1, this.flag);
            statement.bindLong(2, this.commentId);
            NoticeDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                NoticeDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                NoticeDao2.this.database.endTransaction();
                NoticeDao2.this.updateFlagByCommentAdapter.release(statement);
            }
        }
    }

    /**
     * Runs the same flag update as above, narrowed to rows that match both the comment id and the
     * reply id.
     */
    class UpdateNoticeStatusCallable implements Callable<Unit> {

        final int flag;

        final long commentId;

        final long replyId;

        /**
         * The constructor takes flag first, while updateNoticeStatus takes commentId first; the
         * call in that method reorders the arguments.
         */
        UpdateNoticeStatusCallable(int flag, long commentId, long replyId) {
            this.flag = flag;
            this.commentId = commentId;
            this.replyId = replyId;
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = NoticeDao2.this.updateFlagByCommentAndReplyAdapter.acquire();
            // The binds follow the SQL's ? order: notice_flag, then comment_id, then reply_id.
            statement.bindLong(1, this.flag);
            statement.bindLong(2, this.commentId);
            statement.bindLong(3, this.replyId);
            NoticeDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                NoticeDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                NoticeDao2.this.database.endTransaction();
                NoticeDao2.this.updateFlagByCommentAndReplyAdapter.release(statement);
            }
        }
    }

    public NoticeDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new NoticeInsertAdapter(database);
        this.markReadAdapter = new NoticeMarkReadAdapter(database);
        this.updateFlagByCommentAdapter = new NoticeUpdateFlagByCommentAdapter(database);
        this.updateFlagByCommentAndReplyAdapter = new NoticeUpdateFlagByCommentAndReplyAdapter(database);
    }

    @Override
    public Object markNoticeRead(long id, Continuation<? super Unit> continuation) {
        // true runs the update on Room's transaction dispatcher. The Object returned is Unit or
        // the suspension marker.
        return CoroutinesRoom.execute(this.database, true, new MarkNoticeReadCallable(id), continuation);
    }

    @Override
    public Object getNoticePage(int noticeType, Continuation<? super List<? extends Notice>> continuation) {
        // Returns every notice of one type, in no defined order because the SQL has no ORDER BY.
        // The 1 is the number of arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from notice WHERE notice_type = ?", 1);
        // The helper receives argument index 1 and noticeType. It returns the signal that execute
        // cancels when the coroutine is cancelled.
        CancellationSignal signal = CancellationHelper.bind(query, 1, noticeType);
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<Notice>>() {
            @Override
            public List<Notice> call() throws Exception {
                Cursor cursor = DBUtil.query(NoticeDao2.this.database, query, false, null);
                try {
                    // Column indexes are looked up once by name, so the mapping does not depend on
                    // the table's column order. getColumnIndexOrThrow throws if a column is
                    // missing.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int commentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_id");
                    int replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    int newsImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_img");
                    int newsTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_title");
                    int fromUserNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_user_name");
                    int fromUserHeadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_user_head_url");
                    int fromUserAccountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_user_account_type");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int noticeFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice_flag");
                    int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
                    int noticeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notice_type");
                    // getCount sizes the list to the row count up front. An empty result gives an
                    // empty list, never null.
                    ArrayList<Notice> notices = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        // Only the four text columns are checked for null; the rest are read as
                        // numbers. The arguments follow the Notice constructor's parameter order,
                        // so any change there must be mirrored here.
                        notices.add(new Notice(cursor.getLong(idIndex), cursor.getLong(newsIdIndex), cursor.getLong(commentIdIndex), cursor.getLong(replyIdIndex), cursor.isNull(newsImgIndex) ? null : cursor.getString(newsImgIndex), cursor.isNull(newsTitleIndex) ? null : cursor.getString(newsTitleIndex), cursor.isNull(fromUserNameIndex) ? null : cursor.getString(fromUserNameIndex), cursor.isNull(fromUserHeadUrlIndex) ? null : cursor.getString(fromUserHeadUrlIndex), cursor.getInt(fromUserAccountTypeIndex), cursor.getInt(typeIndex), cursor.getInt(objTypeIndex), cursor.getLong(createTimeIndex), cursor.getInt(noticeFlagIndex), cursor.getInt(isReadIndex), cursor.getInt(noticeTypeIndex)));
                    }
                    return notices;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws; the query must not be reused afterwards.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertNotices(List<? extends Notice> list, Continuation<? super Unit> continuation) {
        // Goes through NoticeInsertAdapter's OR IGNORE, so a notice that conflicts with a stored
        // one leaves the stored row, including its is_read, unchanged.
        return CoroutinesRoom.execute(this.database, true, new InsertNoticesCallable(list), continuation);
    }

    @Override
    public Object markNoticesRead(long commentId, int flag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new MarkNoticesReadCallable(commentId, flag), continuation);
    }

    @Override
    public Object updateNoticeStatus(long commentId, long replyId, int flag, Continuation<? super Unit> continuation) {
        // The arguments arrive as commentId, replyId, flag and are passed to the callable as flag,
        // commentId, replyId to match its constructor.
        return CoroutinesRoom.execute(this.database, true, new UpdateNoticeStatusCallable(flag, commentId, replyId), continuation);
    }
}
