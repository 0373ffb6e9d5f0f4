package election

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import com.google.android.material.button.MaterialButton
import com.talvodex.android.newstoday.R

/**
 * Shown in place of an empty discussion: says there is nothing yet and offers a button to write
 * the first post.
 */
class PostActionView(activity: Activity) : LinearLayout(activity) {

    private val button = MaterialButton(activity)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.c1)
        addView(TextView(activity).apply {
            setText(R.string.App_NoData)
            gravity = Gravity.CENTER
        })
        button.setText(R.string.App_Election_Discuss)
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = 16.dpToPx().toInt()
        })
    }

    /** What the button does. */
    fun setActionView(action: (View) -> Unit) {
        button.setDebouncedClickListener(action)
    }
}
