package app.dao;

import com.talvodex.android.newstoday.model.TopNews;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.activity.o_2;
import c2.d0_2;
import eo.k_2;
import i2.f_2;
import io.d_2;

/**
 * DAO over top_news. Each write is bracketed by __db.c(), __db.r() and __db.m() in the same order
 * as in CityNewsDaoImpl.
 */
public final class TopNewsDaoImpl implements TopNewsDao {

  public final d0_2 __db;

  public final TopNewsInsertAdapter insertAdapter;

  public final DeleteAllTopNews deleteAllStatement;

  public final ResetTopNewsSequence resetStatement;

  public TopNewsDaoImpl(d0_2 database) {
    this.__db = database;
    this.insertAdapter = new TopNewsInsertAdapter(database);
    this.deleteAllStatement = new DeleteAllTopNews(database);
    this.resetStatement = new ResetTopNewsSequence(database);
  }

  @Override
  public final Object insertAll(final List<TopNews> topNewsList, final d_2<? super k_2> continuation) {
    return o_2.k(__db, new Callable<k_2>() {
      @Override
      public k_2 call() throws Exception {
        __db.c();
        try {
          insertAdapter.f(topNewsList);
          __db.r();
        } finally {
          __db.m();
        }
        return k_2.a;
      }
    },continuation);
  }

  @Override
  public final Object deleteAll(final d_2<? super k_2> continuation) {
    return o_2.k(__db, new Callable<k_2>() {
      @Override
      public k_2 call() throws Exception {
        // This runs only the sqlite_sequence UPDATE for top_news. The rows in top_news stay in
        // place.
        final f_2 stmt = resetStatement.a();
        __db.c();
        try {
          stmt.E();
          __db.r();
        } finally {
          __db.m();
          // The statement is returned after m(), on success and on failure alike.
          resetStatement.d(stmt);
        }
        return k_2.a;
      }
    },continuation);
  }

  @Override
  public final Object deleteExpired(final d_2<? super k_2> continuation) {
    // DELETE FROM top_news has no WHERE clause, so every row is removed, not only older ones.
    return o_2.k(__db, new Callable<k_2>() {
      @Override
      public k_2 call() throws Exception {
        final f_2 stmt = deleteAllStatement.a();
        __db.c();
        try {
          stmt.E();
          __db.r();
        } finally {
          __db.m();
          deleteAllStatement.d(stmt);
        }
        return k_2.a;
      }
    },continuation);
  }
}
