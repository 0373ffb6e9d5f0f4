/*
 * Click handler that reports the tapped item to the holder's callback, tagged as a local coupon
 * click.
 */
package adapter.holder

import android.view.View
import app.ui.click.ClickEvent

class LocalCouponClickListener(
    private val holder: SimpleClickViewHolder3,
    private val data: Any
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, data, ClickEvent.CLICK_LOCAL_COUPON)
    }
}
