/*
 * A click callback whose invoke ignores every view, payload and event.
 */
package app.ui.callbacks

import android.view.View
import app.ui.click.ClickEvent

object NoOpClickLambda : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, data: Any, event: ClickEvent) {}
}
