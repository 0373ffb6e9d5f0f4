/*
 * Hosts a news item in a ListenNewsDialogFragment over a transparent window, and closes itself
 * when that dialog is dismissed or cannot be shown. start builds the launch intent. init reads the
 * id, type and source from the intent, logs a show event, then loads the item on an IO thread once
 * the activity is resumed. onResume puts the status bar into a full-screen, immersive look, and
 * onPause sets it back.
 */
package com.talvodex.android.newstoday.ui.home.news

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import app.ui.click.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mi.ListenNewsDialogFragment
import nh.ActivityListenNewsFullPlayBinding
import app.detail.cover.AnalyticsTracker
import app.news.repository.NewsRepository

class ListenNewsFullPlayActivity : BaseActivity<ActivityListenNewsFullPlayBinding>() {

    companion object {
        /**
         * Always sends type 0 with source "Banner"; the id must be non-zero, or init finishes the
         * activity at once.
         */
        fun start(context: Context, newsId: Long) {
            val intent = Intent(context, ListenNewsFullPlayActivity::class.java).apply {
                putExtra("intent_news_id", newsId)
                putExtra("intent_news_type", 0)
                putExtra("intent_from_key", "Banner")
                // Starting an activity from a non-Activity context, such as the application or a
                // service, requires FLAG_ACTIVITY_NEW_TASK; without it Android throws.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    private var newsId = 0L
    private var news: News? = null
    private var fromKey: String? = null
    private var newsType: Int = 0
    /**
     * Built lazily on first access, which happens inside the Dispatchers.IO block in init, so the
     * database is opened off the main thread.
     */
    private val service: NewsRepository by lazy(ServiceFactory.instance)

    /**
     * Opens NewsDb with the application context, not this activity.
     */
    private class ServiceFactory : Function0<NewsRepository> {
        companion object {
            val instance = ServiceFactory()
        }

        override fun invoke(): NewsRepository {
            val db = NewsDb.getInstance(NewsApplication.getContext())
            return NewsRepository(db)
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityListenNewsFullPlayBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun init() {
        window.setBackgroundDrawableResource(android.R.color.transparent)

        newsId = intent.getLongExtra("intent_news_id", 0)

        // Zero is getLongExtra's default, so a missing extra and an explicit 0 both end here; the
        // return also skips analytics and loading.
        if (newsId == 0L) {
            finish()
            return
        }
        fromKey = intent.getStringExtra("intent_from_key")
        newsType = intent.getIntExtra("intent_news_type", 0)
        AnalyticsTracker.logEvent("ListeningPage_Show", "From", fromKey)
        // The block suspends while the activity is below RESUMED, so the dialog is only shown
        // while resumed; lifecycleScope cancels it on destroy.
        lifecycleScope.launchWhenResumed {
            news = withContext(Dispatchers.IO) {
                service.getNewsByNewsId(newsId)
            }

            supportFragmentManager.isStateSaved

            // A null lookup shows no dialog and does not finish, leaving the transparent window
            // open.
            news?.run {
                try {
                    ListenNewsDialogFragment().apply {
                        news = this@run
                        this@run.newsId
                        this.newsType = this@ListenNewsFullPlayActivity.newsType
                        // Closing the dialog also closes this host activity.
                        onDismiss = {
                            finish()
                        }
                    }.show(supportFragmentManager, ListenNewsDialogFragment::class.java.toString())
                } catch (throwable: Throwable) {
                    // show() can throw, for example IllegalStateException once state is saved; any
                    // throwable finishes the activity instead of leaving an empty window.
                    finish()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes onResume's status bar styling while the screen is not in front.
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
        if (!NewsApplication.isBlock) {
            setImmersiveMode(false)
        }
    }

    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.parseColor("#CC000000")
        // Reapplied on every resume because onPause turns it off.
        setImmersiveMode(true)
    }



}
