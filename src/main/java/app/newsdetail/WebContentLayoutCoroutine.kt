/*
 * Sizes the fragment's web view to full width and a fixed height, then makes the web content
 * visible.
 */
package app.newsdetail

import android.widget.LinearLayout
import app.databinding.NewsDetailActivityBinding
import databinding.NewsDetailBinding
import app.detail.cover.getScreenSize
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity

class WebContentLayoutCoroutine(
    private val fragment: NewsContentWebFragment,
    private val binding: NewsDetailBinding
) {
    operator fun invoke() {
        val activity = fragment.activity
        // Inside NewsDetailActivity the height matches its content layout; other hosts use the
        // screen height, and requireActivity throws when the fragment has no activity.
        val height: Int = if (activity is NewsDetailActivity) {
            (activity.binding as NewsDetailActivityBinding).contentLayout.height
        } else {
            fragment.requireActivity().getScreenSize().y
        }
        binding.webView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, height
        )
        fragment.setWebContentVisible(true)
    }
}
