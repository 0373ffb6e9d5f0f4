/*
 * Hosts a NoticeFragment and, from an open type in the launching intent, posts one follow-up
 * action to the fragment's root view. NoticeLauncher writes a news id and the open type's value
 * under two extra keys, and init reads them back under the same keys. The screen has no toolbar,
 * and loadData does nothing.
 */
package com.talvodex.android.newstoday.ui.me.notice

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.home.NoticeFragment
import databinding.LayoutNoticeBinding
import model.NoticeOpenType
import notice.ShowMessageRunnable
import notice.ShowNewsRunnable
import runnables.FragmentRunnable

class NoticeActivity : BaseActivity<ViewBinding>() {
    companion object {
        val LAUNCHER = NoticeLauncher()
    }

    override fun init() {
        // A null intent or a missing extra gives 0, which the branches below treat as no news.
        val newsId = intent?.getLongExtra(NoticeLauncher.EXT_NEWS_ID, 0L) ?: 0L
        val openType = intent?.getIntExtra(NoticeLauncher.EXT_OPEN_TYPE, 0) ?: 0
        // If the container holds anything other than a NoticeFragment, no action is posted.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_content)
        // The fragment's view may not be laid out yet, so work is posted to it.
        if (fragment is NoticeFragment) {
            // Types 1 and 4 need a real news id and post nothing when it is 0.
            if (openType == 1) {
                if (newsId != 0L) {
                    // If the fragment's binding is null, the call chain short-circuits and the
                    // action is dropped silently.
                    fragment.binding?.root?.post(ShowNewsRunnable(fragment, newsId))
                }
            } else if (openType == 4) {
                if (newsId != 0L) {
                    fragment.binding?.root?.post(ShowMessageRunnable(fragment, newsId))
                }
            } else if (openType == 2) {
                fragment.binding?.root?.post(FragmentRunnable(fragment, 2, 1))
            } else if (openType == 3) {
                fragment.binding?.root?.post(FragmentRunnable(fragment, 3, 1))
            }
        }
    }

    override fun createBinding(viewGroup: ViewGroup?): ViewBinding {
        return LayoutNoticeBinding.inflate(layoutInflater)
    }

    override fun loadData() {
    }

    override fun showToolbar(): Boolean {
        return false
    }

    class NoticeLauncher {
        /**
         * For example, open(ctx, 42, type) starts the activity with 42 under ext_news_id and
         * type.value under ext_open_type.
         */
        fun open(context: Context, newsId: Long, type: NoticeOpenType) {
            Intent(context, NoticeActivity::class.java).apply {
                putExtra(EXT_NEWS_ID, newsId)
                // init compares this against 1 to 4, so those branches depend on the values the
                // enum entries carry.
                putExtra(EXT_OPEN_TYPE, type.value)
                context.startActivity(this)
            }
        }

        companion object {
            const val EXT_OPEN_TYPE = "ext_open_type"
            const val EXT_NEWS_ID = "ext_news_id"
        }
    }
}
