package analytics

/** Turns the optional statistics events (such as image-load timing) on or off. On by default. */
object AnalyticsSwitch {
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
