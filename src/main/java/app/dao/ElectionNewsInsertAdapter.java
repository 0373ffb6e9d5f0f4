package app.dao;

import com.talvodex.android.newstoday.model.election.ElectionNews;

public final class ElectionNewsInsertAdapter extends c2.k_2 {
   public ElectionNewsInsertAdapter(c2.d0_2 __db) {
      super(__db);
   }

   @Override
   public final String c() {
      // An id of 0 is written as NULL through nullif, so 0 means no id was given. Any other id is
      // stored as passed. With OR REPLACE, a new row that clashes on a key removes the old row.
      return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
   }

   @Override
   public final void e(i2.f_2 statement, Object entity) {
      ElectionNews value = (ElectionNews) entity;
      statement.e0(1, value.getNewsId());
      statement.e0(2, value.getType());
      statement.e0(3, value.getId());
   }
}
