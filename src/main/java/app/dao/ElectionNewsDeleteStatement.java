/*
 * Supplies the SQL for the shared delete that removes all election_news rows of one type;
 * deleteBefore binds that type.
 */
package app.dao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ElectionNewsDeleteStatement extends SharedSQLiteStatement {
   public ElectionNewsDeleteStatement(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM election_news where type =?";
   }
}
