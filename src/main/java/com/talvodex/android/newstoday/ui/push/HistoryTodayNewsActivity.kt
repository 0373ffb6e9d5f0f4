/*
 * Builds a plain scrolling column in code. It then fetches today's history stories through
 * UserApiHolder, adding one tappable title row per story. The request runs in lifecycleScope, so
 * it stops with the activity.
 */
package com.talvodex.android.newstoday.ui.push

import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.DailyHistoryNewsReq
import kotlinx.coroutines.launch
import router.NewsRouter

/**
 * "This day in history": the server's stories of today's date, one row each; a tap opens the
 * news.
 */
class HistoryTodayNewsActivity : AppCompatActivity() {

    /**
     * Created in onCreate before the request starts. Rows are only added after that.
     */
    lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        lifecycleScope.launch {
            // The time is sent in seconds: milliseconds divided by 1000, so 1,700,000,000,123 ms
            // becomes 1,700,000,000.
            val req = DailyHistoryNewsReq(System.currentTimeMillis() / 1000, "", 0)
            // The lambda gets the page result. A null list adds no rows and leaves the screen
            // empty.
            UserApiHolder.execute(UserApiHolder.requestFlow { getDailyHistoryNews(req) }) { page ->
                page.list?.forEach { addRow(it) }
            }
        }
    }

    private fun addRow(news: News) {
        val row = TextView(this).apply {
            text = news.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // 12 dp converted to pixels: at density 2.0 this is 24 px on every side.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                startActivity(NewsRouter.newsIntent(this@HistoryTodayNewsActivity, news.id, news.newsId, "historyToday"))
                // Finishing here means Back from the opened news does not return to this list.
                finish()
            }
        }
        list.addView(row)
    }

    companion object {
        const val KEY_FROM = "INTENT_KEY_FROM"
        const val KEY_PAGE = "intent_key_page"
        const val KEY_SOURCE = "intent_key_source"
    }
}
