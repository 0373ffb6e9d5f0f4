/*
 * Reduces the active network's transports to one of four int codes, and answers the availability
 * question from that same code.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Connectivity checks. */
object NetworkUtils {
    const val TYPE_NONE = 0
    const val TYPE_MOBILE = 1
    const val TYPE_WIFI = 2
    const val TYPE_OTHER = 3

    /** TYPE_NONE without a connection, else TYPE_WIFI, TYPE_MOBILE or TYPE_OTHER. */
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return TYPE_NONE
        // A missing connectivity service, or an active network with no capabilities, both count as
        // no connection.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return TYPE_NONE
        // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular is counted as
        // TYPE_WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TYPE_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TYPE_MOBILE
            else -> TYPE_OTHER
        }
    }

    /**
     * For example, a cellular-only network gives TYPE_MOBILE, which is not TYPE_NONE, so the
     * result is true.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = getNetworkType(context) != TYPE_NONE
}
