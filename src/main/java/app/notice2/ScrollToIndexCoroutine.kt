/*
 * Queues a RetryLoadListener for the index onto the fragment's container view.
 */
package app.notice2

import com.talvodex.android.newstoday.ui.home.notice.PushNewsFragment

class ScrollToIndexCoroutine(
    private val fragment: PushNewsFragment,
    private val index: Int
) {
    /**
     * Yields post's result, null when binding or container is null, or Unit after printing any
     * thrown error.
     */
    operator fun invoke(): Any? = try {
        fragment.binding?.container?.post(
            RetryLoadListener(
                fragment,
                index
            )
        )
    } catch (e: Throwable) {
        e.printStackTrace()
        Unit
    }
}
