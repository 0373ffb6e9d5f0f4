package random

import kotlin.random.Random

/** The random source of the push timing, set up with a seed. */
object RandomHelper {
    private var random: Random = Random.Default

    @JvmStatic
    fun setup(seed: Int) {
        random = Random(seed)
    }

    /** A value from from (inclusive) to until (exclusive). */
    @JvmStatic
    fun nextLong(from: Long, until: Long): Long = random.nextLong(from, until)
}
