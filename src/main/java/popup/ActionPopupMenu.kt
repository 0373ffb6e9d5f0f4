package popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R

/**
 * A drop-down menu with one row per [PopupMenuItem] (icon and title). Choosing a row dismisses the
 * menu and then tells [itemClickListener]. With [tintIcons] the icons take the text colour.
 */
class ActionPopupMenu(
    val activity: Activity,
    list: List<PopupMenuItem>,
    itemClickListener: OnItemClickListener?,
    tintIcons: Boolean
) : PopupWindow(activity) {

    fun interface OnItemClickListener {
        fun onItemClick(item: PopupMenuItem)
    }

    init {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)
        rootView.setOnClickListener { dismissIfShowing() }
        val body: LinearLayout = rootView.findViewById(R.id.lly_body)!!
        for ((index, item) in list.withIndex()) {
            val row = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, body, false)
            row.findViewById<TextView>(R.id.tv_name)!!.text = item.title
            val icon = row.findViewById<ImageView>(R.id.iv_icon)!!
            icon.setImageResource(item.icon)
            if (tintIcons) {
                icon.setColorFilter(ContextCompat.getColor(activity, R.color.t1))
            }
            // The last row has no divider line.
            if (index == list.lastIndex) {
                row.findViewById<View>(R.id.line)!!.visibility = View.GONE
            }
            row.setDebouncedClickListener {
                dismissIfShowing()
                itemClickListener?.onItemClick(item)
            }
            body.addView(row)
        }
        contentView = rootView
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    /** Shows the menu below [anchor]; nothing happens while it is already showing. */
    fun show(anchor: View) {
        if (!isShowing) {
            try {
                showAsDropDown(anchor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }
}
