/*
 * Supplies the reusable update that writes a flag, given as argument 1, into notice_flag of every
 * notice with the comment id given as argument 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeUpdateFlagByCommentAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ?";
    }

    public NoticeUpdateFlagByCommentAdapter(RoomDatabase database) {
        super(database);
    }
}
