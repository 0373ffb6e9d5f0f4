/*
 * Holds the first-paragraph binding and a click callback. destroyVideoAction clears the root
 * view's flag, then destroys and drops its clickCallback, so running it a second time has no
 * further effect.
 */
package app.adapter.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import yh.FirstParagraphBinding

class FirstParagraphViewHolder(
    val context: FragmentActivity,
    val binding: FirstParagraphBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var destroyVideoAction = {
        binding.root.flag = false
        binding.root.clickCallback?.destroy()
        binding.root.clickCallback = null
    }
}
