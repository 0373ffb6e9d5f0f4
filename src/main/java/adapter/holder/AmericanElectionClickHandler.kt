/*
 * Forwards a view click on the stored item to the holder's shared callback as
 * CLICK_AMERICAN_ELECTION.
 */
package adapter.holder

import app.ui.click.ClickEvent
import kotlin.jvm.internal.Lambda

class AmericanElectionClickHandler(
    val holder: SimpleClickViewHolder3,
    val item: Any
) : Lambda<Unit>(1), (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        holder.onClickListener(it, item, ClickEvent.CLICK_AMERICAN_ELECTION)
    }
}
