/*
 * A SeekBar that switches between three preset looks, each with its own top and bottom padding, a
 * fixed track height and matching thumb and progress drawables. setMode is the entry point: it
 * records the mode and calls setMaxMin, which pins both height limits to one pixel value, through
 * the public setters on Android Q and later and through reflection on ProgressBar's private fields
 * before that.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.talvodex.android.newstoday.R

import app.detail.cover.dpToPx

import zj.SeekBarMode

class SeekBarModeView(
    context: Context, attrs: AttributeSet?
) :
    SeekBar(context, attrs, 0) {

    /**
     * Only records the last mode; the default SMALL styling is not applied until setMode is
     * called.
     */
    var seekBarModeEnum = SeekBarMode.SMALL

    /**
     * Setting max and min to the same value makes the progress drawable exactly that tall.
     */
    private fun setMaxMin(px: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maxHeight = px
            minHeight = px
        } else {
            // Older ProgressBar has no public setters for its height limits
            try {
                val mMaxHeight = ProgressBar::class.java.getDeclaredField("mMaxHeight")
                mMaxHeight.isAccessible = true
                mMaxHeight[this] = px

                val mMinHeight = ProgressBar::class.java.getDeclaredField("mMinHeight")
                mMinHeight.isAccessible = true
                mMinHeight[this] = px

                requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setMode(mode: SeekBarMode) {
        seekBarModeEnum = mode
        when (mode) {
            SeekBarMode.SMALL -> {
                layoutParams
                setPadding(0, 14.dpToPx().toInt(), 0, 0)
                setMaxMin(2.dpToPx().toInt())
                thumb =
                    ContextCompat.getDrawable(context, R.drawable.thumb_small_dot)
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_small_style)
            }

            SeekBarMode.NORMAL -> {
                layoutParams
                setPadding(0, 7.dpToPx().toInt(), 0, 3.dpToPx().toInt())
                setMaxMin(4.dpToPx().toInt())
                thumb =
                    ContextCompat.getDrawable(context, R.drawable.thumb_normal_dot)
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_style)
            }

            SeekBarMode.LARGE -> {
                layoutParams
                setPadding(0, 0, 0, 0)
                setMaxMin(8.dpToPx().toInt())
                thumb =
                    ContextCompat.getDrawable(context, R.drawable.thumb_large_dot)
                progressDrawable = ContextCompat.getDrawable(context, R.drawable.seek_bar_large_style)
            }
        }
    }
}
