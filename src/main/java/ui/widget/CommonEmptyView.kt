/*
 * Shows a placeholder panel: init inflates the layout, checks its children and keeps them in a
 * binding, then attachTo places the panel in a parent and either showTip or setEmptyContent fills
 * it in. showTip shows the clickable tip and hides the text. setEmptyContent shows the text and
 * shows the tip only when it is given a label. Both write to the same views, so the last call
 * decides what is visible.
 */
package ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import databinding.CommonEmptyBinding

/**
 * Description: 占位view
 */
class CommonEmptyView @JvmOverloads constructor(
    context: Context
) : FrameLayout(
    context,
    null,
    0
) {

    /**
     * Assigned only at the end of init, after every required child has been found.
     */
    private lateinit var binding: CommonEmptyBinding

    init {
        // Inflated with attachToRoot false, so the layout's own root is returned and then added
        // explicitly.
        val layout = LayoutInflater.from(context).inflate(
            R.layout.common_empty, this, false
        )
        addView(layout)
        // 查找必需的子视图，缺失时抛出异常
        val binding = run bind@{
            // missingId moves forward before each lookup, so the exception names the first child
            // not found. For example, if change_name is absent, the message reports change_name.
            var missingId = R.id.action_tip
            val actionTip = ViewBindings.findChildViewById<ConstraintLayout>(layout, R.id.action_tip)
            if (actionTip != null) {
                missingId = R.id.change_name
                val changeName = ViewBindings.findChildViewById<TextView>(layout, R.id.change_name)
                if (changeName != null) {
                    missingId = R.id.empty_content
                    val emptyContent = ViewBindings.findChildViewById<TextView>(layout, R.id.empty_content)
                    if (emptyContent != null) {
                        missingId = R.id.empty_icon
                        // empty_icon only has to exist here; the binding does not keep it, so
                        // setEmptyContent looks it up again by ID.
                        if (ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.empty_icon) != null) {
                            missingId = R.id.icon_location
                            val iconLocation =
                                ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.icon_location)
                            if (iconLocation != null) {
                                // The root is cast to LinearLayout, so any other root type throws
                                // ClassCastException.
                                return@bind CommonEmptyBinding(
                                    layout as LinearLayout, actionTip, changeName, emptyContent, iconLocation
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        this.binding = binding
    }


    /**
     * Index 0 makes the panel the parent's first child, and bringToFront then draws it on top.
     * With a null parent, nothing is added.
     */
    fun attachTo(parent: ViewGroup?) {
        parent?.addView(
            this,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bringToFront()
    }


    fun showTip(@StringRes resId: Int, icRes: Int, onClick: () -> Unit) {
        this.binding.actionTip.visibility = View.VISIBLE
        this.binding.emptyContent.visibility = View.GONE
        this.binding.iconLocation.setImageResource(icRes)
        this.binding.changeName.text = this.context?.getString(resId)
        // Clicks go through the debounced listener, not setOnClickListener.
        this.binding.actionTip.setDebouncedClickListener {
            onClick()
        }
    }


    /**
     * Shows the plain text with [iconRes] as its picture; [tipRes] is the clickable tip's label, 0
     * hides the tip.
     */
    fun setEmptyContent(@StringRes resId: Int, iconRes: Int, @StringRes tipRes: Int) {
        this.binding.emptyContent.setText(resId)
        this.binding.emptyContent.visibility = View.VISIBLE
        // Found by ID because the binding lacks empty_icon; the ?. call skips the icon when it is
        // not found.
        findViewById<AppCompatImageView>(R.id.empty_icon)?.setImageResource(iconRes)
        // 0 means no tip: setEmptyContent(text, icon, 0) shows only the text and the icon.
        if (tipRes == 0) {
            this.binding.actionTip.visibility = View.GONE
        } else {
            this.binding.changeName.setText(tipRes)
            this.binding.actionTip.visibility = View.VISIBLE
        }
    }

    /**
     * Changes only the text; visibility, icon and tip stay as they were.
     */
    fun setTipTxt(@StringRes resId: Int) {
        this.binding.emptyContent.setText(resId)
    }

}
