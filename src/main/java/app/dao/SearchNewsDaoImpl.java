package app.dao;

import com.talvodex.android.newstoday.model.SearchNews;

import java.util.List;

import androidx.activity.o_2;
import c2.d0_2;
import eo.k_2;
import i2.f_2;
import io.d_2;

/**
 * Each write runs between __db.c() and __db.m(), and __db.r() is reached only on the success path.
 */
public final class SearchNewsDaoImpl implements SearchNewsDao {
    public final c2.d0_2 __db;

    public final SearchNewsInsertAdapter __insertAdapterOfSearchNews;

    public final SearchNewsDeleteAllQuery __deleteAllQuery;

    public SearchNewsDaoImpl(d0_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfSearchNews = new SearchNewsInsertAdapter(__db);
        this.__deleteAllQuery = new SearchNewsDeleteAllQuery(__db);
        new SearchNewsDeleteByKeyQuery(__db);
    }

    @Override
    public final Object insertAll(final List<SearchNews> newsList,
            d_2<? super k_2> continuation) {
        // __db.r() runs only if the adapter took every row without throwing. __db.m() runs on
        // every exit, including exceptions.
        return o_2.k(__db, () -> {
            __db.c();
            try {
                __insertAdapterOfSearchNews.f(newsList);
                __db.r();
                return k_2.a;
            } finally {
                __db.m();
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(d_2<? super k_2> continuation) {
        return o_2.k(__db, () -> {
            // The statement is taken before c() and given back through d() in finally, after m(),
            // so it is returned even when E() throws.
            final f_2 _stmt = __deleteAllQuery.a();
            __db.c();
            try {
                _stmt.E();
                __db.r();
                return k_2.a;
            } finally {
                __db.m();
                __deleteAllQuery.d(_stmt);
            }
        }, continuation);
    }
}
