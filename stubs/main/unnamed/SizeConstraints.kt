// Stand-in for Compose's packed layout Constraints as the size resolver reads them: max width high, max height low; 0 = none yet.
package unnamed

object SizeConstraints {
    /** Constraints with the given maxima (Int.MAX_VALUE = unbounded). */
    @JvmStatic
    fun of(maxWidth: Int, maxHeight: Int): Long = (maxWidth.toLong() shl 32) or (maxHeight.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun isUnresolved(constraints: Long): Boolean = constraints == 0L

    @JvmStatic
    fun maxWidth(constraints: Long): Int = (constraints ushr 32).toInt()

    @JvmStatic
    fun maxHeight(constraints: Long): Int = constraints.toInt()
}
