/*
 * Supplies Room with the one reusable DELETE that removes every daily_history_news row whose
 * daily_time equals the bound value.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DailyHistoryDeleteStatement extends SharedSQLiteStatement {
    public DailyHistoryDeleteStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM daily_history_news WHERE daily_time =?";
    }
}
