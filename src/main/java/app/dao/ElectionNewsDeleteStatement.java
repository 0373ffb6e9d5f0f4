package app.dao;

public final class ElectionNewsDeleteStatement extends c2.j0_2 {
   public ElectionNewsDeleteStatement(c2.d0_2 __db) {
      super(__db);
   }

   @Override
   public final String c() {
      // There is no id or time bound, so every election_news row whose type matches is removed.
      return "DELETE FROM election_news where type =?";
   }
}
