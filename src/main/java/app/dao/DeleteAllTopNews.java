package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class DeleteAllTopNews extends j0_2 {
  public DeleteAllTopNews(d0_2 database) {
     super(database);
  }

  @Override
  public final String c() {
    // With no condition, this removes every top_news row. sqlite_sequence is left untouched.
    final String _query = "DELETE FROM top_news";
    return _query;
  }
}
