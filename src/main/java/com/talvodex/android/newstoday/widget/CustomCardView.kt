package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.cardview.widget.CardView
import kotlin.math.abs

/**
 * The card of a push pop-up. It reports a finished touch to the callback set by setOnTouchCall:
 * a swipe (isTop = true, moveType 1 left, 2 right, 0 up) or a tap (isTop = false, moveType 0).
 * Touches that start on a clickable child stay with the child until they move past the slop.
 */
class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var onTouchCall: ((isTop: Boolean, moveType: Int) -> Unit)? = null

    fun setOnTouchCall(call: (isTop: Boolean, moveType: Int) -> Unit) {
        onTouchCall = call
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (onTouchCall != null &&
                    (abs(ev.rawX - downX) > touchSlop || abs(ev.rawY - downY) > touchSlop)
                ) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val call = onTouchCall ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                when {
                    abs(dx) > touchSlop && abs(dx) >= abs(dy) -> call(true, if (dx < 0) 1 else 2)
                    dy < -touchSlop -> call(true, 0)
                    abs(dx) <= touchSlop && abs(dy) <= touchSlop -> performClick()
                }
            }
        }
        return true
    }

    /** A tap (also one made by accessibility services) is reported as isTop = false. */
    override fun performClick(): Boolean {
        val call = onTouchCall ?: return super.performClick()
        super.performClick()
        call(false, 0)
        return true
    }
}
