/*
 * Shows one news item as a card-style push popup. handleIntent reads the push id and news id from
 * the intent. runOnReady then loads that news from the database off the main thread and, back on
 * the main thread, sizes the card, fills in the title, type icon and cover, and wires the swipe
 * and close handlers. Swipe callbacks cancel and record the notification through
 * NotificationHelper, then either animate the card out or open MainActivity. onReady is called
 * whether or not the news was found, so the base class can start its entrance animation.
 */
package app.push.click

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.detail.cover.dpToPx
import app.detail.cover.getScreenWidth
import app.detail.cover.loadOriginalImage
import app.init.ImageLoader
import app.news.repository.NewsRepository
import app.notification.NotificationHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.click.LocationPresetClickListener

class NormalPushActivity : PushPopupActivity() {

    /**
     * Set by handleIntent from intent_key_news; 0 means the extra is absent and makes handleIntent
     * finish the activity.
     */
    var newsId: Long = 0
    /**
     * Push id from intent_key_push_id, defaulting to 0; passed to
     * NotificationHelper.cancelAndRecord on either swipe outcome.
     */
    var pushId = 0
    /**
     * Opened at construction with the application context rather than this activity, using
     * NewsDb.getInstance.
     */
    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext()))

    override fun getLayoutId(): Int = R.layout.activity_normal_push_a

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            pushId = it.getIntExtra("intent_key_push_id", 0)
            newsId = it.getLongExtra("intent_key_news", 0)
            // finish() does not stop the caller: the base onNewIntent still sets the layout and
            // calls runOnReady afterwards.
            if (newsId == 0L) {
                finish()
            }
        }
    }

    override fun runOnReady(onReady: () -> Unit) {
        // The lookup runs on Dispatchers.IO inside lifecycleScope, so it is cancelled if the
        // activity is destroyed; all view work below is switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val news = newsRepository.getNewsByNewsId(newsId)
            withContext(Dispatchers.Main) {
                // When no news matches newsId, this block is skipped, cardView keeps its current
                // value, and onReady below still runs.
                news?.let {
                    PushNotifyTask.newsSources.put(it.newsId, "Activity")
                    cardView = findViewById(R.id.lly_body)
                    cardView?.let { card ->
                        val lp = card.layoutParams
                        // Card width is the screen width minus 18f.dpToPx() cut to Int; for
                        // example, if getScreenWidth() gives 1080 and 18f.dpToPx() gives 54.0, the
                        // width is 1026.
                        lp.width = getScreenWidth() - 18f.dpToPx().toInt()
                        card.layoutParams = lp
                        // When isTop is true, this cancels the notification and slides the card
                        // out in the direction moveType. Otherwise it cancels the notification,
                        // opens MainActivity for this news and finishes without an exit animation.
                        card.setOnTouchCall { isTop, moveType ->
                            if (isTop) {
                                NotificationHelper.cancelAndRecord(pushId, it.pushGroup)
                                exitWithAnimation(moveType)
                            } else {
                                NotificationHelper.cancelAndRecord(pushId, it.pushGroup)
                                this@NormalPushActivity.startActivity(MainActivity.createIntent(3, it))
                                finish()
                            }
                        }

                        // Update UI with news data
                        val tvTitle: TextView = findViewById(R.id.tv_title)!!
                        tvTitle.text = it.title

                        // close button
                        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(
                            LocationPresetClickListener(
                                this@NormalPushActivity,
                                1
                            )
                        )

                        // load cover
                        val dumb = try {
                            // Decoded here as a fallback for news without a cover; any decode
                            // exception yields null, which switches to the plain resource below.
                            BitmapFactory.decodeResource(NewsApplication.getAppContext().resources, R.drawable.big_news_loading)
                        }catch (e: Exception){
                            null
                        }
                        // Video is tested before voice, so news flagged as both shows the video
                        // icon.
                        if (it.isVideoNews) {
                            findViewById<View>(R.id.iv_type)!!.visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_type)!!.setImageResource(R.drawable.icon_video)
                        } else if (it.isVoiceNews) {
                            findViewById<View>(R.id.iv_type)!!.visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_type)!!.setImageResource(R.drawable.ic_audio_frequency_list)
                        } else {
                            findViewById<View>(R.id.iv_type)!!.visibility = View.GONE
                        }
                        if (it.hasCover().not()) {
                            if(dumb == null){
                                findViewById<ImageView>(R.id.iv_news)!!.setImageResource(R.drawable.resident_notification_news_loading)
                            }else{
                                findViewById<ImageView>(R.id.iv_news)!!.setImageBitmap(dumb)
                            }
                        } else {
                            // With a cover, orgImgUrl is loaded into iv_news with the loading
                            // drawable as both placeholder and error image.
                            ImageLoader.with(applicationContext).load(it.orgImgUrl)
                                .placeholder(R.drawable.resident_notification_news_loading)
                                .error(R.drawable.resident_notification_news_loading)
                                .listener(object : RequestListener<Drawable> {

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // False lets the loader put the drawable into iv_news
                                        // itself.
                                        return false
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // On failure the cover is retried through
                                        // loadOriginalImage, using this news, the same ImageView
                                        // and the activity's lifecycleScope.
                                        loadOriginalImage(
                                            it,
                                            findViewById(R.id.iv_news),
                                            lifecycleScope
                                        )
                                        // True marks the failure handled, so the loader does not
                                        // apply the error drawable itself.
                                        return true
                                    }

                                })
                                .into(findViewById<ImageView>(R.id.iv_news)!!)
                        }
                    }
                }
                // Ensure the card is visible before starting the animation
                cardView?.alpha = 1.0f
                // Hands control to PushPopupActivity, which hides cardView and starts the
                // slide-in; this happens even if the news was not found.
                onReady()
            }
        }
    }
}
