package cache

/** A day/night-dependent text kept between screens; cleared when the mode changes. */
object TextCache {
    var text: CharSequence = ""
}
