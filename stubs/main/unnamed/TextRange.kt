// Stand-in for Compose's TextRange helpers over a packed range (start in the high 32 bits, end in the low).
package unnamed

object TextRange {
    /** equals of two packed ranges. */
    @JvmStatic
    fun b(range: Long, other: Long): Boolean = range == other

    /** start: the smaller end. */
    @JvmStatic
    fun f(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())

    /** end: the larger end. */
    @JvmStatic
    fun e(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())

    /** packs start and end into a range. */
    @JvmStatic
    fun a(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
