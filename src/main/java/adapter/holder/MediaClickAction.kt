/*
 * Click action that sends the view and the holder's current media, with 0, to onClickListener. It
 * does nothing while media is null.
 */
package adapter.holder

import android.view.View

class MediaClickAction(
        private val holder: MediaFollowViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.media?.let { media ->
            holder.onClickListener(view, media, 0)
        }
    }

}
