/*
 * Holds a follow row and redraws its button for the followed or unfollowed state; click handlers
 * call its callback first and then updateFollowState.
 */
package adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R
import app.databinding.ItemFollowBinding
import app.ui.click.ClickEvent

class FollowViewHolder(
    val binding: ItemFollowBinding,
    val onClickLister: (android.view.View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both branches set the icon, tint and card colour, so a reused holder keeps nothing from an
     * earlier row. Followed shows icon_line_determine on c5_6; otherwise it shows icon_line_add on
     * c3, tinted c5 either way.
     */
    fun updateFollowState(follow: Boolean) {
        if (follow) {
            binding.followIcon.setImageResource(R.drawable.icon_line_determine)
            binding.followIcon.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c5
                )
            )
            binding.followCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c5_6
                )
            )
        } else {
            binding.followIcon.setImageResource(R.drawable.icon_line_add)
            binding.followIcon.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c5
                )
            )
            binding.followCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.c3
                )
            )
        }
    }
}
