package app.settings

import android.content.res.ColorStateList
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity
import databinding.MapsSearchBinding

/**
 * Zoom-in button of the map search (the counterpart of MapsZoomClickListener). The shrinker had
 * merged it into app.search.SettingsClickListener; it lives here so the map does not need the
 * search screen.
 */
class MapsZoomInClickListener(private val host: MapsSearchActivity) : View.OnClickListener {

    override fun onClick(it: View) {
                // Steps of 1 up to the 15 cap: 14 becomes 15 and dims zoom-in, but 14.5 becomes
                // 15.5.
                if (host.zoomLevel < 15.0f) {
                    host.zoomLevel += 1
                    (host.binding as MapsSearchBinding).ivZoomMax.imageTintList = ColorStateList.valueOf(host.getColor(R.color.i1))
                    (host.binding as MapsSearchBinding).ivZoomMin.imageTintList = ColorStateList.valueOf(host.getColor(R.color.i1))
                    if (host.zoomLevel >= 15.0f) {
                        (host.binding as MapsSearchBinding).ivZoomMax.imageTintList = ColorStateList.valueOf(host.getColor(R.color.weather_txt_2))
                    }
                } else {
                    (host.binding as MapsSearchBinding).ivZoomMax.imageTintList = ColorStateList.valueOf(host.getColor(R.color.weather_txt_2))
                }

                host.googleMap?.animateCamera(CameraUpdateFactory.zoomTo(host.zoomLevel))
    }
}
