/*
 * Animates the characters of a text view in a repeating wave. Each character gets its own
 * infinitely repeating animator with a WaveUpdateListener bound to its index, and onDraw paints
 * the characters one by one, shifted vertically by their waveOffsets entries. Animators are
 * cancelled on detach and restarted on attach.
 */
package com.talvodex.android.newstoday.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.talvodex.android.newstoday.R

import zj.WaveUpdateListener

class WaveTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds one entry per character of the text at construction; onDraw indexes it by the current
     * text, so that text must not grow longer.
     */
    val waveOffsets = ArrayList<Float>()
    val animators = ArrayList<ValueAnimator>()

    init {
        repeat(text.length) {
            waveOffsets.add(0f)
        }
        text.apply {
            // One looping animator per character; each lifts its own character once per cycle
            mapIndexed { index, c ->
                val propValues = mutableListOf<Float>().apply {
                    add(0f)
                    for (i in START_INDEX..length) {
                        if (index == i) {
                            add(-20f)
                        } else {
                            add(0f)
                        }

                    }
                }
                ValueAnimator.ofFloat(*propValues.toFloatArray()).apply {
                    duration = 200 * (length - 1).toLong()
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener(WaveUpdateListener(this@WaveTextView, index))
                }
            }.let {
                animators.addAll(it)

                for (index in it.indices) {
                    animators[index].start()
                }
            }


        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animators.forEach {
            // A cancelled animator reports not started, so this restarts the ones stopped by
            // onDetachedFromWindow and leaves running ones alone.
            if (!it.isStarted) {
                it.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach {
            it.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint.apply {
            color = context.resources.getColor(R.color.i1, null)
        }
        val text = text.toString()
        var x = paddingLeft.toFloat()
        val y = getBaseline().toFloat()

        canvas.save()
        var j = 0
        for (index in text.indices) {

            val char = text[index].toString()

            val charWidth = paint.measureText(char)
            // A negative offset moves the character up, since canvas y grows downward.
            canvas.drawText(char, x, y + waveOffsets[j], paint)

            x += charWidth
            j += 1
        }
        canvas.restore()
    }

    companion object {
        const val START_INDEX = 0
    }
}
