package router

import android.content.Context
import android.content.Intent
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.push.HistoryTodayNewsActivity

/** Intents of the screens a push trampoline (JumpActivity) opens. */
object NewsRouter {

    /** The main screen, which then opens the news (newsAutoId / newsId); refer names the push. */
    @JvmStatic
    fun newsIntent(context: Context, newsAutoId: Long, newsId: Long, refer: String): Intent =
        Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(MainActivity.KEY_FROM_TYPE, 3)
            .putExtra(MainActivity.KEY_NEWS_AUTO_ID, newsAutoId)
            .putExtra(MainActivity.KEY_NEWS_ID, newsId)
            .putExtra(MainActivity.KEY_FROM, refer)

    /** The history-today screen from a push (from, page and source name its report). */
    @JvmStatic
    fun historyTodayIntent(
        context: Context,
        newsAutoId: Long,
        newsId: Long,
        from: Int,
        page: String,
        source: String
    ): Intent = Intent(context, HistoryTodayNewsActivity::class.java)
        .putExtra(MainActivity.KEY_NEWS_AUTO_ID, newsAutoId)
        .putExtra(MainActivity.KEY_NEWS_ID, newsId)
        .putExtra(HistoryTodayNewsActivity.KEY_FROM, from)
        .putExtra(HistoryTodayNewsActivity.KEY_PAGE, page)
        .putExtra(HistoryTodayNewsActivity.KEY_SOURCE, source)
}
