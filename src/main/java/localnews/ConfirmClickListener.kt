package localnews

import android.app.Activity
import android.view.View
import app.location.CityLocator
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity

/**
 * Confirm button of a city picker. Kind 1 (the only one used): the map search, whose selected city
 * becomes the current city; the screen then closes.
 */
class ConfirmClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = owner as MapsSearchActivity
        // Nothing is confirmed before a city has been picked or found.
        val city = activity.selectedCity ?: return
        CityLocator.updateCity(city, true, false)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
