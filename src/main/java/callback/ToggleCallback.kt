package callback

/** Told when the listen panel's menu is folded (true: it was shown) or unfolded. */
fun interface ToggleCallback {
    fun onToggle(wasShown: Boolean)
}
