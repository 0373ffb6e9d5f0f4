/*
 * Supplies the reusable update that sets notice_flag from argument 1 on notices matching both the
 * comment id in argument 2 and the reply id in argument 3.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeUpdateFlagByCommentAndReplyAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ? AND reply_id = ?";
    }

    public NoticeUpdateFlagByCommentAndReplyAdapter(RoomDatabase database) {
        super(database);
    }
}
