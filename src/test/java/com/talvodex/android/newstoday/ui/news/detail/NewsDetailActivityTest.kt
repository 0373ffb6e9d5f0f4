package com.talvodex.android.newstoday.ui.news.detail

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.model.News
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppDriver.startServer()
        }
    }

    private fun idleUntil(timeoutMs: Long = 20_000, until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun open(news: News): NewsDetailActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewsDetailLauncher.openNewsByType(host, news)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun explore() {
        val activity = open(News().apply { newsId = 1001; type = "foryou" })
        val rows = { (activity.detailFragment as NewsContentFragment?)?.adapter?.currentList.orEmpty() }
        idleUntil { rows().size > 3 }
        Thread.sleep(2000); shadowOf(Looper.getMainLooper()).idle()
        rows().forEach { println("ROW " + it.javaClass.simpleName + " " + it.toString().take(200)) }
        println("TITLE " + activity.mToolbarBinding.title.text)
    }
}
