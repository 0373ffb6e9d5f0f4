/*
 * Sets up the toolbar's text button on the preference screen. It reads the follow state for newsId
 * on the IO dispatcher, then switches to Main to show the button with a Following or Follow label
 * and the screen's click listener. When the item is not followed, it also shows a follow guide
 * dialog unless an MMKV flag says the dialog was already shown. The MMKV flag is only read here,
 * not written.
 */
package app.ui.callbacks

import android.view.View
import ui.dialog.PreferenceFollowGuideDialog
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.home.PreferenceActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreferenceActivity.TitleRightTextCoroutine() {
    //获取关注状态 & 初始化关注navBar
    val isFollowed = withContext(Dispatchers.IO) {
        followRepository(this@TitleRightTextCoroutine).isFollowed(newsId)
    }
    withContext(Dispatchers.Main) {
        // Reads the listener's current value once, so later changes to clickListener do not reach
        // this button.
        val clickListener = clickListener.value
        val followNormal = if (isFollowed) R.string.App_Following else R.string.App_Common_Follow
        val activity = this@TitleRightTextCoroutine
        activity.toolbarBinding().let {
            it.actionRightTextMenu.visibility = View.VISIBLE
            it.actionRightTextMenu.setText(followNormal)
            it.actionRightTextMenu.setOnClickListener(clickListener)
        }
        //关注指导弹窗
        if (!isFollowed) {
            // An exception while reading MMKV is treated as not shown, so the guide dialog still
            // appears.
            val hasShow = try {
                MMKV.defaultMMKV().decodeBool("has_show_preference_follow_dialog", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!hasShow) {
                PreferenceFollowGuideDialog().show(activity.supportFragmentManager)
            }
        }
    }
}
