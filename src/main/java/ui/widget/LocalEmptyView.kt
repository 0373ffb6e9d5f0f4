/*
 * Shows an empty-state panel with a change-location action. init inflates the layout and checks
 * its children, including a nested check of the action row, and throws if one is missing. attachTo
 * puts the panel at index 0 of a parent and raises it. showChangeLocation fills in the row's icon
 * and label and wires its click. The empty_main block is passed to LocalEmptyHelper.bind, and the
 * binding keeps only the root and the action row.
 */
package ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.talvodex.android.newstoday.R
import databinding.LocalChangeLocationBinding
import databinding.LocalEmptyBinding
import databinding.LocalEmptyHelper

/**
 * Description: 本地城市为空 页面view
 */
class LocalEmptyView @JvmOverloads constructor(
    context: Context
) : FrameLayout(
    context,
    null,
    DEFAULT_VALUE
) {

    private lateinit var binding: LocalEmptyBinding

    init {
        // 初始化
        val layout = LayoutInflater.from(context).inflate(
            R.layout.layout_local_empty, this, false
        )
        addView(layout)
        // 查找必需的子视图，缺失时抛出异常
        binding = run bind@{
            // missingId changes to empty_main only after the action row is bound, so a missing row
            // and a missing empty_main produce different messages.
            var missingId = R.id.action_change_location
            val actionChangeLocation = ViewBindings.findChildViewById<View>(layout, R.id.action_change_location)
            if (actionChangeLocation != null) {
                // Checks the row's own children first; a missing one throws here with the inner
                // ID, before empty_main is looked up.
                val changeLocation = run bindChangeLocation@{
                    var innerMissingId = R.id.change_name
                    val changeName =
                        ViewBindings.findChildViewById<TextView>(actionChangeLocation, R.id.change_name)
                    if (changeName != null) {
                        innerMissingId = R.id.icon_location
                        val iconLocation =
                            ViewBindings.findChildViewById<AppCompatImageView>(actionChangeLocation, R.id.icon_location)
                        if (iconLocation != null) {
                            // The row must be a ConstraintLayout, or the cast throws.
                            return@bindChangeLocation LocalChangeLocationBinding(
                                actionChangeLocation as ConstraintLayout, changeName, iconLocation
                            )
                        }
                    }
                    val resourceName = actionChangeLocation.resources.getResourceName(innerMissingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val emptyMain = ViewBindings.findChildViewById<View>(layout, R.id.empty_main)
                if (emptyMain != null) {
                    // The outer binding does not keep this view.
                    LocalEmptyHelper.bind(emptyMain)
                    return@bind LocalEmptyBinding(layout as ConstraintLayout, changeLocation)
                }
                missingId = R.id.empty_main
            }
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }


    fun attachTo(parent: ViewGroup?) {
        parent?.addView(
            this,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        bringToFront()
    }


    /**
     * Always uses the fixed location icon and string. setOnClickListener replaces any earlier
     * listener, so only the latest onClick runs.
     */
    fun showChangeLocation(onClick: () -> Unit) {
        this.binding.changeLocation.iconLocation.setImageResource(R.drawable.icon_location)
        this.binding.changeLocation.changeName.text = this.context?.getString(R.string.App_Me_ChangeLocation)
        this.binding.changeLocation.root.setOnClickListener {
            onClick()
        }
    }


    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
