package common

/** A day/night-dependent item kept between screens; cleared when the mode changes. */
object SharedCache {
    var cachedItem: Any? = null
}
