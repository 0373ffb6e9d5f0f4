package com.talvodex.android.newstoday.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.ui.callbacks.CommentNoticeSwitchListener
import app.ui.callbacks.ContentNoticeSwitchListener
import app.ui.callbacks.NoticeSwitchDispatcher
import app.ui.callbacks.ReferNoticeSwitchListener
import app.ui.callbacks.ReplyNoticeSwitchListener
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.req.NoticeConfigReq
import kotlinx.coroutines.launch

/**
 * The reader's message switches: comments on their posts, likes of their comments and of their
 * posts, replies and mentions. Each switch is saved on the stored user at once; when the screen
 * is left after a change, the switches are sent to the server (noticeConf).
 */
class NoticeSettingActivity : BaseBindingActivity<NoticeSettingActivity.Binding>() {

    /** The screen's views, built in code: one switch per kind of message. */
    class Binding(
        private val root: LinearLayout,
        val switchComment: SwitchCompat,
        val switchLike: SwitchCompat,
        val switchLikeContent: SwitchCompat,
        val switchReply: SwitchCompat,
        val switchRefer: SwitchCompat,
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    /** Set by the switch listeners when a switch was changed. */
    @JvmField
    var settingChanged = false

    override fun createBinding(parent: ViewGroup?): Binding {
        val context = this
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun row(label: Int): SwitchCompat = SwitchCompat(context).apply {
            setText(label)
            setPadding(pad, pad, pad, pad)
            root.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return Binding(
            root,
            row(R.string.App_Notice_Setting_Comment),
            row(R.string.App_Notice_Setting_Like),
            row(R.string.App_Notice_Setting_Like_Content),
            row(R.string.App_Notice_Setting_Reply),
            row(R.string.App_Notice_Setting_Refer),
        )
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_NotificaionSetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // The switches show the stored user's choices before the listeners are attached, so
        // setting them here changes nothing.
        UserSession.getUser()?.let {
            binding.switchComment.isChecked = it.commentNotice == 1
            binding.switchLike.isChecked = it.likeNotice == 1
            binding.switchLikeContent.isChecked = it.likeContentNotice == 1
            binding.switchReply.isChecked = it.replyNotice == 1
            binding.switchRefer.isChecked = it.referNotice == 1
        }
        binding.switchComment.setOnCheckedChangeListener(CommentNoticeSwitchListener(this))
        binding.switchLike.setOnCheckedChangeListener(NoticeSwitchDispatcher(this, 0))
        binding.switchLikeContent.setOnCheckedChangeListener(ContentNoticeSwitchListener(this))
        binding.switchReply.setOnCheckedChangeListener(ReplyNoticeSwitchListener(this))
        binding.switchRefer.setOnCheckedChangeListener(ReferNoticeSwitchListener(this))
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing && settingChanged) {
            settingChanged = false
            val user = UserSession.getUser() ?: return
            val req = NoticeConfigReq(
                user.commentNotice, user.likeNotice, user.likeContentNotice, user.replyNotice, user.referNotice
            )
            AppDispatchers.appScope.launch(AppDispatchers.exceptionHandler) {
                UserApiHolder.execute(UserApiHolder.requestFlow { setNoticeConfig(req) }) { }
            }
        }
    }
}
