package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.activity.o_2;

import com.talvodex.android.newstoday.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import c2.d0_2;
import c2.h0_2;
import eo.k_2;
import g2.a_2;
import g2.b_2;
import i2.f_2;
import io.d_2;

/**
 * Handles the topic_news table. Each method wraps its work in a Callable and passes it to o_2
 * together with the caller's continuation.
 */
public final class TopicNewsDaoImpl implements TopicNewsDao {
    public final d0_2 db;

    public final TopicNewsInsertAdapter insertAdapter;

    public final TopicNewsDeleteAdapter deleteAdapter;

    public final TopicNewsResetAdapter resetAdapter;

    public TopicNewsDaoImpl(d0_2 db) {
        this.db = db;
        this.insertAdapter = new TopicNewsInsertAdapter(db);
        this.deleteAdapter = new TopicNewsDeleteAdapter(db);
        this.resetAdapter = new TopicNewsResetAdapter(db);
    }

    @Override
    public final Object getAllTopics(d_2<? super List<TopicNews>> continuation) {
        final h0_2 query = h0_2.k.a("SELECT * FROM topic_news", 0);
        return o_2.j(this.db, new CancellationSignal(), new Callable<List<TopicNews>>() {
            @Override
            public List<TopicNews> call() throws Exception {
                // Both columns are read by name, so the column order from SELECT * does not
                // matter. An empty table yields an empty list.
                Cursor cursor = b_2.b(TopicNewsDaoImpl.this.db, query);
                try {
                    int newsIdIndex = a_2.c(cursor, "news_id");
                    int idIndex = a_2.c(cursor, "id");
                    ArrayList<TopicNews> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor takes only news_id, so id is set separately.
                        TopicNews topicNews = new TopicNews(cursor.getLong(newsIdIndex));
                        topicNews.setId(cursor.getLong(idIndex));
                        arrayList.add(topicNews);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertAll(final List<TopicNews> list, d_2<? super k_2> continuation) {
        return o_2.k(this.db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                // r() is reached only when f(list) returns without throwing. m() runs in finally
                // either way.
                TopicNewsDaoImpl.this.db.c();
                try {
                    TopicNewsDaoImpl.this.insertAdapter.f(list);
                    TopicNewsDaoImpl.this.db.r();
                    return k_2.a;
                } finally {
                    TopicNewsDaoImpl.this.db.m();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(d_2<? super k_2> continuation) {
        return o_2.k(this.db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                // The statement is taken before c(). In finally it is passed back to d() after
                // m(), on success and on failure.
                f_2 statement = TopicNewsDaoImpl.this.resetAdapter.a();
                TopicNewsDaoImpl.this.db.c();
                try {
                    statement.E();
                    TopicNewsDaoImpl.this.db.r();
                    return k_2.a;
                } finally {
                    TopicNewsDaoImpl.this.db.m();
                    TopicNewsDaoImpl.this.resetAdapter.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteExpired(d_2<? super k_2> continuation) {
        return o_2.k(this.db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                // Same order as deleteAll, using deleteAdapter's statement: obtain, c(), E(), r(),
                // then m() and d() in finally.
                f_2 statement = TopicNewsDaoImpl.this.deleteAdapter.a();
                TopicNewsDaoImpl.this.db.c();
                try {
                    statement.E();
                    TopicNewsDaoImpl.this.db.r();
                    return k_2.a;
                } finally {
                    TopicNewsDaoImpl.this.db.m();
                    TopicNewsDaoImpl.this.deleteAdapter.d(statement);
                }
            }
        }, continuation);
    }
}
