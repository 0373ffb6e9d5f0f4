package app.dao;

public final class DailyHistoryDeleteStatement extends c2.j0_2 {
    public DailyHistoryDeleteStatement(c2.d0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // Deletes every row whose daily_time equals the bound value exactly.
        return "DELETE FROM daily_history_news WHERE daily_time =?";
    }
}
