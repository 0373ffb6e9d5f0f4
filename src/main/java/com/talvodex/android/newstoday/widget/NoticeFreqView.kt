package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import callbacks.NoticeFreqCallback

/** A three-step picker (0 low, 1 normal, 2 high) of how often push news may come. */
class NoticeFreqView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val seekBar = SeekBar(context).apply { max = 2 }

    init {
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [index] (clamped to 0..2) and reports each step the reader then picks to [callback]. */
    fun setFreqIndex(index: Int, callback: NoticeFreqCallback) {
        seekBar.setOnSeekBarChangeListener(null)
        seekBar.progress = index.coerceIn(0, 2)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) callback.onNoticeFreqSelected(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun getFreqIndex(): Int = seekBar.progress
}
