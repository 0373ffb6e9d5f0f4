/*
 * Builds a menu popup from a list of entries, with one inflated row per entry under lly_body, each
 * row tagged with its menu value. Tapping a row dismisses the popup and then passes that menu
 * value to the listener; tapping the root view only dismisses. updateFavorState later finds the
 * bookmark row by that tag to swap its label and icon. showAsDropDownSafe shows the popup below an
 * anchor only when it is not already showing.
 */
package app.pop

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
import androidx.core.view.children
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R

class ToolbarPopup(
    val activity: Activity,
    list: ArrayList<ToolbarPopMenu>,
    listener: OnItemClickListener?,
    isDarkStatus: Boolean
) : PopupWindow(activity) {

    /**
     * Kept so updateFavorState tints the unfavored icon the same way init does when the status is
     * dark.
     */
    private val darkStatus = isDarkStatus

    companion object {
        const val defaultPosition = 0
    }

    interface OnItemClickListener {
        fun onItemClick(toolbarMenu: ToolbarMenu)
    }

    init {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)

        rootView.setOnClickListener {
            dismissIfShowing()
        }

        val llyBody: LinearLayout = rootView.findViewById(R.id.lly_body)!!
        for ((itemPosition, item) in list.withIndex()) {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
            itemView.findViewById<TextView>(R.id.tv_name)!!.text = item.name
            itemView.tag = item.menu
            // A null iconRes hides the icon view. Otherwise the icon is shown and, when
            // isDarkStatus is set, tinted with t1.
            if (item.iconRes == null) {
                itemView.findViewById<View>(R.id.iv_icon)!!.visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.iv_icon)!!.visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(item.iconRes!!)
                if (isDarkStatus) {
                    itemView.findViewById<ImageView>(R.id.iv_icon)!!.setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.t1
                        )
                    )

                }
            }

            // The last item has no divider line
            if (itemPosition == list.lastIndex) {
                itemView.findViewById<View>(R.id.line)!!.visibility = View.GONE
            }
            itemView.setDebouncedClickListener {
                dismissIfShowing()
                listener?.onItemClick(item.menu)
            }
            llyBody.addView(itemView)
        }
        contentView = rootView
        val cd = ColorDrawable(0)
        this.setBackgroundDrawable(cd)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup is focusable and outside-touchable and has a transparent background drawable,
        // so a touch outside it dismisses it.
        this.setFocusable(true)
        this.setOutsideTouchable(true)
    }

    /**
     * Every row is inflated from item_common_toolbar_pop, so the non-null asserts on iv_icon and
     * tv_name hold. The loop stops at the first row tagged MENU_BOOK_MARK and changes nothing if
     * no row has that tag. Example: isFavorite=false with darkStatus=false sets App_Un_Favor, sets
     * the line icon and clears any tint.
     */
    fun updateFavorState(isFavorite: Boolean) {
        contentView?.findViewById<LinearLayout>(R.id.lly_body)?.let {
            for (item in it.children) {
                val ivIcon = item.findViewById<ImageView>(R.id.iv_icon)!!
                val tvName = item.findViewById<TextView>(R.id.tv_name)!!
                if (item.tag == ToolbarMenu.MENU_BOOK_MARK) {
                    if (isFavorite) {
                        tvName.text = activity.getString(R.string.App_Favor)
                        ivIcon.setImageResource(R.drawable.icon_collection)
                        ivIcon.setColorFilter(ContextCompat.getColor(activity, R.color.c5))
                    } else {
                        tvName.text = activity.getString(R.string.App_Un_Favor)
                        ivIcon.setImageResource(R.drawable.icon_collection_line)
                        if (darkStatus) {
                            ivIcon.setColorFilter(ContextCompat.getColor(activity, R.color.t1))
                        } else {
                            ivIcon.clearColorFilter()
                        }
                    }
                    return
                }
            }
        }
    }

    fun dismissIfShowing() {
        if (this.isShowing) {
            dismiss()
        }
    }

    /**
     * Does nothing when the popup is already showing or when anchor is null. An exception from
     * showAsDropDown is printed, not rethrown.
     */
    fun showAsDropDownSafe(anchor: View?) {
        if (!this.isShowing) {
            try {
                anchor?.let { showAsDropDown(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
