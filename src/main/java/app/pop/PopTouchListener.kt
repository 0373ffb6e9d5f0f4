/*
 * Decides where each touch on the full-screen recommend popup goes. Touches inside the content
 * container go to the popup's own views and are consumed. All others are left unconsumed and
 * passed on: to the detail activity as a status-bar-adjusted copy, or otherwise to the anchor
 * view.
 */
package app.pop

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity

@SuppressLint("CheckResult")
class PopTouchListener(
    private val popup: RecommendNewsPop,
    private val anchorView: View
) : View.OnTouchListener {

    @SuppressLint("NewApi", "ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            popup.binding?.let { binding ->
                var consume = false
                val viewRect = Rect()
                binding.clContainer.getHitRect(viewRect)

                // While the main screen shows push detail, touches inside the container are
                // forwarded instead of being handled by the popup.
                val isPushDetail = (
                  (popup.activity is MainActivity) &&
                        ((popup.activity as MainActivity).isShowingPushDetail())
                )

                if (viewRect.contains(event.x.toInt(), event.y.toInt()) && !isPushDetail) {
                    // inside content area
                    binding.root.dispatchTouchEvent(event)
                    consume = true
                } else {
                    // outside pop but inside activity
                    if (popup.activity is NewsDetailActivity) {
                        val newsDetailActivity = binding.root.context as NewsDetailActivity
                        // Shifts y by the status bar height: with a 72 px bar, a touch at y=300
                        // reaches the activity at y=372.
                        val newEvent = popup.adjustForStatusBar(event)
                        newsDetailActivity.dispatchTouchEvent(newEvent)
                    } else {
                        anchorView.dispatchTouchEvent(event)
                    }
                }
                return consume
            }
        } catch (e: Throwable) {

        }
        // Reached when binding is null or any step throws, so the touch is left unconsumed.
        return false
    }
}
