/*
 * Hosts a detail fragment whose class is named in the launch intent. start() builds that intent
 * with a news id, the VideoDetailFragment class name and an event source. init() sets a black
 * status bar, creates the named fragment by reflection and places it in the content container.
 * loadData() makes the back icon close the activity.
 */
package com.talvodex.android.newstoday.ui.video

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.R
import databinding.ActivityVideoDetailBinding
import detail.VideoDetailFragment
import app.detail.cover.setDebouncedClickListener
import kotlin.reflect.full.createInstance

class VideoDetailActivity : BaseActivity<ViewBinding>() {

    companion object {
        private const val INTENT_UI_FRAGMENT = "intent_detail_fragment"

        /**
         * The news id and event source are put on the intent here, but this activity itself reads
         * only the fragment-name extra.
         */
        fun start(context: Context, newsId: Long, eventFrom: String) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", newsId)
            intent.putExtra(INTENT_UI_FRAGMENT, VideoDetailFragment::class.java.name)
            intent.putExtra("intent_event_from", eventFrom)
            context.startActivity(intent)
        }
    }

    override fun init() {
        window.statusBarColor =
            ContextCompat.getColor(this, android.R.color.black)
        setDarkStatusBar(true)
        // A missing extra ends in the catch block below, which only logs, so the container is left
        // without a fragment.
        val fragmentName = intent.getStringExtra(INTENT_UI_FRAGMENT) ?: ""
        try {
            // The fragment to show is passed by class name and created reflectively
            val ui = Class.forName(fragmentName).kotlin.createInstance() as Fragment
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_content, ui)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding = ActivityVideoDetailBinding.inflate(layoutInflater, parent, false)

    /**
     * The cast holds because createBinding always returns an ActivityVideoDetailBinding.
     */
    override fun loadData() {
        (binding as ActivityVideoDetailBinding).ivBack.setDebouncedClickListener { finish() }
    }

    fun useDefaultStatusBar(): Boolean = false

}
