/*
 * Abstract comment row that inflates the comment layout, binds six required views by hand and
 * wires the like, comment and menu buttons to handler objects that call back into this view.
 * Subclasses supply the like state through isLiked, getLikeCount and resetState. refreshViews
 * reads that state to draw the like icon and count, and setContentData runs it before setting the
 * text. The owner sets onActionMenu and onActionComment to receive clicks, while LikeClickHandler
 * creates likeAnimation lazily.
 */
package ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import com.airbnb.lottie.LottieAnimationView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.widget.ExpandableTextView
import format.NumberFormatUtils
import yh.CommentItemBinding

/**
 * JvmOverloads generates only a (context, attrs) overload, because attrs has no default; there is
 * no context-only constructor.
 */
abstract class CommentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Init assigns this or throws, but it stays nullable, so the methods below reach it through
     * let or ?.
     */
    var binding: CommentItemBinding? = null

    /**
     * 菜单事件
     */
    var onActionMenu: ((View) -> Unit)? = null

    /**
     * 评论事件
     */
    var onActionComment: ((View) -> Unit)? = null

    /**
     * like 动画
     */
    var likeAnimation: LottieAnimationView? = null

    /**
     * like 动画宽高
     */
    val LOTTIE_WIDTH = 66.dpToPx().toInt()

    /**
     * Looks up each required view in order and sets i to the ID about to be checked, so the thrown
     * exception names the first missing one. Click listeners are attached only once the binding
     * exists.
     */
    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_comment_view, this, false)
        addView(rootView)
        var i = R.id.action_comment
        binding = with(rootView) {
            val _actionComment: LinearLayout? = findViewById(R.id.action_comment)
            if (_actionComment != null) {
                i = R.id.action_like
                val _actionLike: LinearLayout? = findViewById(R.id.action_like)
                if (_actionLike != null) {
                    i = R.id.action_menu
                    val _actionMenu: LinearLayout? = findViewById(R.id.action_menu)
                    if (_actionMenu != null) {
                        i = R.id.comment
                        val comment: ExpandableTextView? = findViewById(R.id.comment)
                        if (comment != null) {
                            i = R.id.icon_like
                            val iconLike: AppCompatImageView? = findViewById(R.id.icon_like)
                            if (iconLike != null) {
                                i = R.id.like_num
                                val likeNum: TextView? = findViewById(R.id.like_num)
                                if (likeNum != null) {
                                    CommentItemBinding(
                                        rootView as ConstraintLayout,
                                        _actionComment,
                                        _actionLike,
                                        _actionMenu,
                                        comment,
                                        iconLike,
                                        likeNum
                                    )
                                } else null
                            } else null
                        } else null
                    } else null
                } else null
            } else null
        }?.apply {
            // Like clicks go to LikeClickHandler. Comment and menu clicks read the nullable
            // callbacks at click time, so callbacks assigned after construction still take effect.
            this.actionLike.setDebouncedClickListener(action = LikeClickHandler(this@CommentItemView))
            this.actionComment.setDebouncedClickListener(action = CommentActionClick(this@CommentItemView))
            this.actionMenu.setDebouncedClickListener(action = MenuActionClick(this@CommentItemView))
        } ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(i)}")
    }


    /**
     * 判断是否点赞
     */
    abstract fun isLiked(): Boolean

    /**
     * 点赞数
     */
    abstract fun getLikeCount(): Int

    /**
     * 重置状态
     */
    abstract fun resetState()

    /**
     * On each ACTION_DOWN, whichever of the menu and comment buttons contains the touch gets
     * bg_comment_item, and the other becomes transparent. Other actions leave the backgrounds
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            binding?.let { view ->
                if (it.action == MotionEvent.ACTION_DOWN) {
                    // Button bounds come from left, top, right and bottom, which are in their
                    // parent's coordinates. They are compared with ev.x and ev.y, which are in
                    // this view's coordinates.
                    val menuRect = Rect(
                        view.actionMenu.left,
                        view.actionMenu.top,
                        view.actionMenu.right,
                        view.actionMenu.bottom
                    )
                    val commentRect = Rect(
                        view.actionComment.left, view.actionComment.top, view.actionComment.right, view.actionComment.bottom
                                    )
                    if (!menuRect.contains(it.x.toInt(), it.y.toInt())) {
                        view.actionMenu.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        view.actionMenu.setBackgroundResource(R.drawable.bg_comment_item)
                    }
                    if (!commentRect.contains(it.x.toInt(), it.y.toInt())) {
                        view.actionComment.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        view.actionComment.setBackgroundResource(R.drawable.bg_comment_item)
                    }
                }
            }
        }
        // Always delegates, so the highlighting never consumes the touch and child buttons still
        // get their clicks.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 设置 content
     */
    fun setContentData(content: SpannableString) {
        binding?.let { its ->
            refreshViews()
            its.comment.setOriginalText(content)
        }
    }

    /**
     * 清除高亮状态
     */
    fun clearHighlight() {
        // The menu gets a transparent color, while resource 0 removes the comment button's
        // background drawable entirely.
        binding?.actionMenu?.setBackgroundColor(Color.TRANSPARENT)
        binding?.actionComment?.setBackgroundResource(0)
    }

    /**
     * setContentData and LikeClickHandler call this. The selected or normal icon follows isLiked.
     * A count of 0 shows empty text; any other count goes through NumberFormatUtils.format.
     */
    fun refreshViews() {
        binding?.let { its ->
            if (isLiked()) {
                its.iconLike.setImageResource(R.drawable.ic_fabulous_selector)
            } else {
                its.iconLike.setImageResource(R.drawable.ic_fabulous_normal)
            }
            val likeCount = getLikeCount()
            if (likeCount == 0) {
                its.likeNum.text = ""
            } else {
                its.likeNum.text = NumberFormatUtils.format(likeCount)
            }
        }
    }
}
