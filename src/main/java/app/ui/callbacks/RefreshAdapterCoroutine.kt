/*
 * Waits 200 ms, then moves the news pager to the saved tab on the main thread without animation.
 */
package app.ui.callbacks

import ui.NewsLastParagraphViewHolder
import yh.FragmentNewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun NewsLastParagraphViewHolder.refreshAdapterCoroutine(binding: FragmentNewsBinding) {
    delay(200)
    withContext(Dispatchers.Main) {
        //特殊处理关注城市相关操作
        if (currentTab > tabOffset - 1) {
            binding.pager.setCurrentItem(1, false)
        } else {
            binding.pager.setCurrentItem(currentTab, false)
        }
    }
}
