/*
 * Shows one block of article body text, sized and spaced through setTextSizeAndSpacing with
 * trackFlag, 17 and 3.
 */
package app.adapter.detail

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setTextSizeAndSpacing
import yh.ContentTextBinding

class ContentTextViewHolder(
    val context: FragmentActivity,
    val binding: ContentTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindContent(newsContent: String, trackFlag: Int) {
        binding.moreContent.setTextSizeAndSpacing(trackFlag, 17, 3)
        // A block that is exactly one newline is shown as empty text rather than as a blank line.
        binding.moreContent.text = if (TextUtils.equals("\n", newsContent)) "" else newsContent
    }
}
