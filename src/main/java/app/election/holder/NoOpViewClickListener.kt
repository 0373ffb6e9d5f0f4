/*
 * A click handler whose invoke body is empty, so a tap does nothing.
 */
package app.election.holder

import android.view.View

object NoOpViewClickListener: (View)->Unit {
    override fun invoke(view: View) {

    }
}
