/*
 * Binds each Notice field to one of the fifteen placeholders of an insert that skips any row it
 * conflicts with. It is used by EntityInsertionAdapter's batch insert.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.Notice;

public final class NoticeInsertAdapter extends EntityInsertionAdapter<Notice> {
    @Override
    public final String createQuery() {
        // OR IGNORE leaves a conflicting stored row untouched and moves on. Re-inserting a notice
        // that is already present therefore does not reset its is_read or notice_flag.
        return "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Notice notice) {
        // Placeholder numbers follow the column list in createQuery, so adding a column means
        // changing both together.
        statement.bindLong(1, notice.getId());
        statement.bindLong(2, notice.getNewsId());
        statement.bindLong(3, notice.getCommentId());
        statement.bindLong(4, notice.getReplyId());
        // Text fields may be null and need bindNull, because Android's bindString throws on a null
        // value.
        if (notice.getNewsImg() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, notice.getNewsImg());
        }
        if (notice.getNewsTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, notice.getNewsTitle());
        }
        if (notice.getFromUserName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, notice.getFromUserName());
        }
        if (notice.getFromUserHeaderUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, notice.getFromUserHeaderUrl());
        }
        statement.bindLong(9, notice.getFromUserAccountType());
        statement.bindLong(10, notice.getType());
        statement.bindLong(11, notice.getObjType());
        statement.bindLong(12, notice.getCreateTime());
        statement.bindLong(13, notice.getNoticeFlag());
        statement.bindLong(14, notice.isRead());
        statement.bindLong(15, notice.getNoticeType());
    }

    public NoticeInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
