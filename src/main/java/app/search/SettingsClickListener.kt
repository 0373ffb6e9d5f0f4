package app.search

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity
import databinding.MapsSearchBinding

/**
 * Type 0 needs a SearchContentFragment as owner, any other type a MapsSearchActivity; a mismatch
 * throws ClassCastException.
 */
class SettingsClickListener(private val owner: Any,private val type:Int) :View.OnClickListener{

    override fun onClick(it: View) {
         when(type){
            0 -> {
                val host = owner as SearchContentFragment
                // The tag must be a Boolean: true reloads, false opens wireless settings.
                val isReload = it.tag as Boolean
                if(isReload){
                   host.loadMoreHelper?.visibility = View.GONE
                   host.refresh()
                }else{
                    // Set even when no settings screen resolves.
                    host.openedSettings = true
                    val context = host.requireContext();
                    val intent = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                    // Skips the launch when no activity can handle the intent, avoiding
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                val host = owner as MapsSearchActivity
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
    }
}
