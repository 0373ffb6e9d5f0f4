/*
 * Binds the install dialog layout: an install action, a next-time row, an update items text and a
 * version name text under a ConstraintLayout root. The companion's inflate builds the tree and
 * calls bind, which uses an elvis throw for each child, so the first missing id ends the call
 * before the holder is made.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.talvodex.android.newstoday.R

/**
 * View binding for res/layout/dialog_news_install.xml, written by hand in the shape of a generated binding.
 * Kotlin, because its caller builds it with named arguments.
 */
class NewsInstallBinding(
    val rootView: ConstraintLayout,
    val actionInstall: TextView,
    val actionNextTime: LinearLayout,
    val updateItems: TextView,
    val versionName: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewsInstallBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsInstallBinding {
            val root = inflater.inflate(R.layout.dialog_news_install, parent, false)
            if (attachToParent) {
                // Unlike the Java bindings, a null parent with attachToParent true is skipped by
                // the safe call, and the root comes back unattached.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NewsInstallBinding {
            val actionInstall = ViewBindings.findChildViewById<TextView>(rootView, R.id.action_install)
                ?: throw missing(rootView, R.id.action_install)
            val actionNextTime = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.action_next_time)
                ?: throw missing(rootView, R.id.action_next_time)
            val updateItems = ViewBindings.findChildViewById<TextView>(rootView, R.id.update_items)
                ?: throw missing(rootView, R.id.update_items)
            val versionName = ViewBindings.findChildViewById<TextView>(rootView, R.id.version_name)
                ?: throw missing(rootView, R.id.version_name)
            return NewsInstallBinding(rootView as ConstraintLayout, actionInstall, actionNextTime, updateItems, versionName)
        }

        /**
         * Returns the exception instead of throwing it, so each call site can use it in an elvis
         * throw; because bind's View parameter is non-null, a null root passed from Java fails
         * before any lookup.
         */
        private fun missing(rootView: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
