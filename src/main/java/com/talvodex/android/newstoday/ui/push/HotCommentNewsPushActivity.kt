/*
 * Shows a pushed hot-comment news over the lock screen. It first picks the news id from the extra
 * or the stored key, then loads that news from the local database off the main thread. It builds
 * the title and up to three pictures in code. A failed picture load comes back through
 * LoadFailedRetryListener to onImageLoadFailed, which uses images and retried by picture position.
 * A tap clears the stored id and opens the news in MainActivity.
 */
package com.talvodex.android.newstoday.ui.push

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.MmkvStore
import app.news.repository.NewsRepository
import app.push.click.LoadFailedRetryListener
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.push.task.PaperState
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The hot-comment news pushed over the lock screen: its title and pictures; a tap opens the
 * news. The news is the one of the extra "intent_key_news", else the one waiting under
 * PaperState.KEY_COMMENT_NEWS_ID.
 */
class HotCommentNewsPushActivity : AppCompatActivity() {

    /**
     * Filled in the same order as the positions given to LoadFailedRetryListener, so
     * images[position] is that picture's view.
     */
    private val images = ArrayList<ImageView>()
    /**
     * Holds the positions that have already had their one retry.
     */
    private val retried = HashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 27 the Activity methods are used; older devices use the window flags. Both are
        // set before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        super.onCreate(savedInstanceState)
        val pad = (12 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        setContentView(root)
        // The extra wins. Without it the id waiting in MmkvStore is used, and 0L if that is
        // missing too.
        val newsId = intent.getLongExtra(KEY_NEWS, MmkvStore.getLongOrDefault(PaperState.KEY_COMMENT_NEWS_ID, 0L))
        lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) {
                NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext())).getNewsByNewsId(newsId)
            }
            // If no stored news has that id, the screen closes without showing anything.
            if (news == null) {
                finish()
                return@launch
            }
            root.addView(TextView(this@HotCommentNewsPushActivity).apply {
                text = news.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            })
            // Uses the non-empty cover URLs. If there are none, it falls back to a non-empty
            // orgImgUrl. If that is missing too, no picture row content is added.
            val pictures = news.coverListFromJson?.filter { it.isNotEmpty() }.orEmpty()
                .ifEmpty { listOfNotNull(news.orgImgUrl?.takeIf { it.isNotEmpty() }) }
            val row = LinearLayout(this@HotCommentNewsPushActivity)
            root.addView(row)
            pictures.take(3).forEachIndexed { position, url ->
                val iv = ImageView(this@HotCommentNewsPushActivity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                // Width 0 with weight 1 gives each picture an equal share. The height is 100 dp,
                // because pad is 12 dp: at density 3, pad is 36 px, the height 300 px and the end
                // margin 18 px.
                row.addView(iv, LinearLayout.LayoutParams(0, 100 * pad / 12, 1f).apply { marginEnd = pad / 2 })
                images.add(iv)
                Glide.with(iv).load(url)
                    .placeholder(R.drawable.small_news_loading)
                    .listener(LoadFailedRetryListener(this@HotCommentNewsPushActivity, position, url))
                    .into(iv)
            }
            // The whole screen is the tap target, not only the title.
            root.setOnClickListener { openNews(news) }
        }
    }

    private fun openNews(news: News) {
        // The stored id is removed so the same news is not picked up again when there is no extra.
        MmkvStore.remove(PaperState.KEY_COMMENT_NEWS_ID)
        startActivity(MainActivity.createIntent(3, news))
        finish()
    }

    /** A picture did not load: it is tried once more, then the placeholder stays. */
    fun onImageLoadFailed(position: Int, imageUrl: String) {
        // A position with no view (out of range) is ignored.
        val iv = images.getOrNull(position) ?: return
        // retried.add is false on a second failure, so the placeholder is set. A destroyed
        // activity also just gets the placeholder, with no new load.
        if (isDestroyed || !retried.add(position)) {
            iv.setImageResource(R.drawable.small_news_loading)
            return
        }
        // The retry has no listener. A second failure shows the error drawable without calling
        // back here.
        Glide.with(iv).load(imageUrl)
            .error(R.drawable.small_news_loading)
            .into(iv)
    }

    companion object {
        const val KEY_NEWS = "intent_key_news"
    }
}
