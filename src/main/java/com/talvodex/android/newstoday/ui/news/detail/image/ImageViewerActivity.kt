package com.talvodex.android.newstoday.ui.news.detail.image

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.city.ImageViewerAdapter
import app.detail.cover.AnalyticsTracker
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.ImageModel
import com.talvodex.android.newstoday.model.News
import databinding.ActivityImageViewerBinding

/**
 * Full-screen pager over the images of a news item (its image contents, else its cover), opened
 * at the image that was tapped. Bitmaps already shown on the detail page are handed over through
 * a small cache keyed by page and image.
 */
class ImageViewerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImageViewerBinding

    fun getBinding(): ActivityImageViewerBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val urls = intent.getStringArrayListExtra(KEY_URLS) ?: arrayListOf()
        val index = intent.getIntExtra(KEY_INDEX, 0)
        val newsId = intent.getLongExtra(KEY_NEWS_ID, 0L)
        val page = intent.getStringExtra(KEY_PAGE)
        val models = ArrayList<ImageModel>()
        urls.forEachIndexed { i, url ->
            models.add(ImageModel.ImageBean(url, i, newsId, cacheKey = page?.let { "${it}_$i" }))
        }
        binding.actionDownload.visibility = View.GONE
        binding.pager.adapter = ImageViewerAdapter(
            models,
            { _, _ -> },
            { _, _, event -> if (event == ClickEvent.IMAGE_CLICK_TYPE_CLOSE) finish() },
            index,
            this
        )
        binding.pager.setCurrentItem(index.coerceIn(0, (urls.size - 1).coerceAtLeast(0)), false)
    }

    companion object {
        private const val KEY_URLS = "image_urls"
        private const val KEY_INDEX = "image_index"
        private const val KEY_NEWS_ID = "news_id"
        private const val KEY_IS_POST = "is_post"
        private const val KEY_PAGE = "page_key"

        /** Bitmaps handed over from the page that opened the viewer, by "<page>_<index>". */
        private val bitmapCache = HashMap<String, Bitmap?>()

        @JvmStatic
        fun start(context: Context, index: Int, news: News, isPost: Boolean) {
            val urls = ArrayList<String>()
            val contents = news.imageContents
            if (!contents.isNullOrEmpty()) {
                urls.addAll(contents)
            } else if (news.hasCover()) {
                urls.add(news.cover)
            }
            if (urls.isEmpty()) return
            context.startActivity(
                Intent(context, ImageViewerActivity::class.java)
                    .putStringArrayListExtra(KEY_URLS, urls)
                    .putExtra(KEY_INDEX, index)
                    .putExtra(KEY_NEWS_ID, news.newsId)
                    .putExtra(KEY_IS_POST, isPost)
                    .putExtra(KEY_PAGE, context.toString())
            )
        }

        @JvmStatic
        fun cacheBitmap(key: String, bitmap: Bitmap?) {
            synchronized(bitmapCache) { bitmapCache[key] = bitmap }
        }

        @JvmStatic
        fun getCachedBitmap(key: String?): Bitmap? {
            if (key == null) return null
            synchronized(bitmapCache) { return bitmapCache[key] }
        }

        /** Drops the bitmaps cached by the page whose key starts with pageKey. */
        @JvmStatic
        fun release(pageKey: String) {
            synchronized(bitmapCache) {
                bitmapCache.keys.removeAll { it.startsWith(pageKey) }
            }
        }

        /** Reports how long an image of a news item took to load. */
        @JvmStatic
        fun recordImageLoadTime(startTime: Long, index: Int, newsId: Long) {
            AnalyticsTracker.logEvent(
                "NewsDetail_Image_Load",
                "Time", (System.currentTimeMillis() - startTime).toString(),
                "Index", index.toString(),
                "NewsID", newsId.toString()
            )
        }
    }
}
