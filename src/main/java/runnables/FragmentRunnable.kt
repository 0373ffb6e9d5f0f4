package runnables

import com.talvodex.android.newstoday.ui.home.NoticeFragment

/** Turns the notices screen to tab [tab]; [smooth] 1 scrolls there, any other value jumps. */
class FragmentRunnable(
    private val fragment: NoticeFragment,
    private val tab: Int,
    private val smooth: Int
) : Runnable {
    override fun run() {
        fragment.binding?.pager?.setCurrentItem(tab, smooth == 1)
    }
}
