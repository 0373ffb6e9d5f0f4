/*
 * A callable that, when invoked, opens LocationActivity with argument 1 from the fragment's
 * activity.
 */
package app.localnews

import com.talvodex.android.newstoday.ui.settings.LocationActivity

class LocationSettingsAction(private val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
        LocationActivity.start(
            fragment.requireActivity(),
            1
        )
    }
}
