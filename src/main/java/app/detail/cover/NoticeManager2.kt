package app.detail.cover

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows queued guide dialogs one at a time, in the order they were added. While [isActive], each
 * [refresh] shows the next queued dialog unless one is still up; when a shown dialog goes away the
 * next one follows. Items that are not dialogs are skipped.
 */
class NoticeManager2 {

    private val queue = ArrayDeque<Any>()
    private var current: DialogFragment? = null

    var fragmentManager: FragmentManager? = null
        set(value) {
            field?.unregisterFragmentLifecycleCallbacks(callbacks)
            field = value
            value?.registerFragmentLifecycleCallbacks(callbacks, false)
        }

    /** The view the guides belong to (the screen's root). */
    var anchorView: View? = null

    /** Tag the dialogs are shown under. */
    var tag: String? = null

    /** False while the screen is paused: nothing new is shown then. */
    var isActive = false

    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f === current) {
                current = null
                refresh()
            }
        }
    }

    fun add(item: Any) {
        queue.addLast(item)
    }

    fun refresh() {
        val manager = fragmentManager ?: return
        if (!isActive || current != null || manager.isStateSaved || manager.isDestroyed) return
        while (queue.isNotEmpty()) {
            val item = queue.removeFirst()
            if (item is DialogFragment) {
                current = item
                item.show(manager, tag)
                return
            }
        }
    }
}
