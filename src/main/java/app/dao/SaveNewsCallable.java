/*
 * Wraps saving one News as a function of a single Continuation argument, which is the shape Kotlin
 * gives a suspend block with no parameters.
 */
package app.dao;

import com.talvodex.android.newstoday.db.NewsDao;
import com.talvodex.android.newstoday.db.NewsDatabase;
import com.talvodex.android.newstoday.model.News;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SaveNewsCallable implements Function1 {

    public final NewsDatabase database;

    public final News news;

    public SaveNewsCallable(NewsDatabase database, News news) {
        this.database = database;
        this.news = news;
    }

    @Override
    public final Object invoke(Object obj) {
        NewsDatabase database = this.database;
        News news = this.news;
        Continuation continuation = (Continuation) obj;
        // Throws NullPointerException before the call if no database was given. The database
        // itself serves as the NewsDao receiver of insertOrUpdate's default body.
        Objects.requireNonNull(database);
        return NewsDao.DefaultImpls.insertOrUpdate(database, news, continuation);
    }
}
