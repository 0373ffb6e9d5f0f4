package geo

import android.location.Location

/** Told each position the location client finds. */
fun interface LocationReceiver {
    fun onLocation(location: Location)
}
