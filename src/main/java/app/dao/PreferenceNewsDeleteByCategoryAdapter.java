/*
 * Supplies the reusable DELETE that removes every preference_news row whose category_id is bound
 * as argument 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsDeleteByCategoryAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM preference_news WHERE category_id =?";
    }

    public PreferenceNewsDeleteByCategoryAdapter(RoomDatabase database) {
        super(database);
    }
}
