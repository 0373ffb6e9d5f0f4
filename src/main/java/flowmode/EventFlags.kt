package flowmode

/** Flags of an event observer: bit 1 observes the sticky channel, bit 2 delivers off the main thread. */
object EventFlags {
    const val STICKY = 1
    const val BACKGROUND = 2

    fun useSticky(flags: Int): Boolean = flags and STICKY != 0

    fun dispatchOnMain(flags: Int): Boolean = flags and BACKGROUND == 0
}
