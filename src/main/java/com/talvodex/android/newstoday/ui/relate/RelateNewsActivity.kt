/*
 * Opens a screen that hosts a RelateNewsFragment in fragment_container_view. Launcher.start passes
 * the news id as the "intent_ext_news_id" extra. init puts the fragment in place: it reuses one
 * already held by the fragment manager under its tag, as after recreation, or adds a new one.
 * loadData then titles the toolbar and hides its right menu button.
 */
package com.talvodex.android.newstoday.ui.relate

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.ui.click.BaseActivity
import relatenews.RelateNewsFragment
import databinding.RelateNewsBinding
import com.talvodex.android.newstoday.R

class RelateNewsActivity : BaseActivity<RelateNewsBinding>() {
    companion object Launcher {
        fun start(context: Context, newsId: Long) {
            val intent = Intent(context, RelateNewsActivity::class.java)
            intent.putExtra("intent_ext_news_id", newsId)
            context.startActivity(intent)
        }
    }

    override fun init() {
        try {
            val fragment =
                supportFragmentManager.findFragmentByTag(RelateNewsFragment::class.java.toString())
            if (null != fragment) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_container_view,
                    fragment
                ).commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().add(
                    R.id.fragment_container_view,
                    RelateNewsFragment(),
                    RelateNewsFragment::class.java.toString()
                ).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding(parent: ViewGroup?): RelateNewsBinding {
        return RelateNewsBinding.inflate(layoutInflater)
    }

    override fun loadData() {
        setToolbarTitle(getString(R.string.App_Related_news))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

}
