/*
 * Click action that hides the LikeShareView popup by calling setPopupVisible(false).
 */
package ui.widget

import android.view.View
import com.talvodex.android.newstoday.widget.LikeShareView

class HideLikeShareAction(
    private val likeShareView: LikeShareView
) : (View) -> Unit {
    override fun invoke(view: View) {
        likeShareView.setPopupVisible(false)
    }

}
