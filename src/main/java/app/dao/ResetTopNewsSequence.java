package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class ResetTopNewsSequence extends j0_2 {

  public ResetTopNewsSequence(d0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // Once seq is 0, an empty top_news restarts AUTOINCREMENT ids at 1. If rows remain, new ids
    // still follow the largest existing one.
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
    return _query;
  }
}
