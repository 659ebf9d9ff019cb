/*
 * Sizes a hash map for expected entries under load factor 0.75.
 */
package unnamed

/** kotlin's mapCapacity. */
object MapUtils {
    @JvmStatic
    fun capacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // 12 gives 17.
        expectedSize < 1 shl 30 -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
