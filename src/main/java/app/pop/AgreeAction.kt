package app.pop

import android.view.View
import com.tencent.mmkv.MMKV
import databinding.CommentPopBinding

/** OK on the community guidelines opened from the pop-up's tip: agreed, and the tip goes. */
internal class AgreeAction(
    private val binding: CommentPopBinding,
    private val pop: NewsCommentPop
) : () -> Unit {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
        }
        if (pop.isShowing) {
            binding.tvTip.visibility = View.GONE
        }
        pop.showKeyboardDelayed()
    }
}
