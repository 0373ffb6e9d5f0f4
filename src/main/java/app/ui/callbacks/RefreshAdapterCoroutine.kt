package app.ui.callbacks

import app.databinding.NewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 200 ms, then selects the page on the main thread, where ViewPager changes must happen.
 */
suspend fun NewsLastParagraphViewHolder.refreshAdapterCoroutine(binding: NewsBinding) {
    delay(200)
    withContext(Dispatchers.Main) {
        //特殊处理关注城市相关操作
        if (currentTab > tabOffset - 1) {
            binding.viewPager.setCurrentItem(1, false)
        } else {
            binding.viewPager.setCurrentItem(currentTab, false)
        }
    }
}
