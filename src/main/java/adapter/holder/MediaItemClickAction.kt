/*
 * Passes a click to the holder's callback with its bound media and the code 1; clicks before any
 * bind are ignored.
 */
package adapter.holder

import android.view.View

class MediaItemClickAction(private val holder: MediaFollowViewHolder) : Function1<View, Unit> {
    override fun invoke(v: View) {
        holder.media?.let {
            holder.onClickListener(v, it, 1)
        }
    }
}
