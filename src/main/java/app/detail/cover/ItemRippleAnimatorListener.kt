/*
 * Animator listener that gives a list item its ripple_c1 background back once an animation ends.
 * It skips null holders and contexts that are not a FragmentActivity or are finishing; start,
 * cancel and repeat do nothing.
 */
package app.detail.cover

import android.animation.Animator

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.talvodex.android.newstoday.R

/**
 * 列表项动画结束后恢复波纹背景
 */
class ItemRippleAnimatorListener(val holder: RecyclerView.ViewHolder?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        holder?.itemView?.context?.let {
            if (it is FragmentActivity && !it.isFinishing()) {
                holder.itemView.setBackgroundResource(R.drawable.ripple_c1)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
