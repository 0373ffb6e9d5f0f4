/*
 * Handles clicks for type 0. A Boolean stored in the clicked view's tag chooses between reloading
 * the search content and opening the system wireless settings. Any other type value does nothing.
 */
package app.search

import android.content.Intent
import android.view.View
import com.talvodex.android.newstoday.R

/**
 * Type 0 needs a SearchContentFragment as owner (the map's zoom-in is settings'
 * MapsZoomInClickListener); a mismatch throws ClassCastException.
 */
class SettingsClickListener(private val owner: Any,private val type:Int) :View.OnClickListener{

    override fun onClick(it: View) {
         when(type){
            0 -> {
                val host = owner as SearchContentFragment
                // The tag must be a Boolean, so a missing or non-Boolean tag throws here.
                val isReload = it.tag as Boolean
                if(isReload){
                   host.loadMoreHelper?.visibility = View.GONE
                   host.refresh()
                }else{
                    // This is recorded on the fragment before leaving. Settings open only if some
                    // activity resolves the intent.
                    host.openedSettings = true
                    val context = host.requireContext();
                    val intent = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
