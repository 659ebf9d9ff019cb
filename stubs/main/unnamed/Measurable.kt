// Stand-in for a Compose layout's measured children as a lazy layout reads them: packed sizes and the main axis.
package unnamed

/** Packed sizes (width in the high 32 bits, height in the low 32 bits). */
class Sizes(private val packed: LongArray) {
    fun count(): Int = packed.size

    fun sizeAt(index: Int): Long = packed[index]

    companion object {
        @JvmStatic
        fun of(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    }
}

/** A measured item: its placeables' sizes (null before measuring). */
class Measurable(@JvmField val sizes: Sizes?)

/** A layout's main axis. */
class Layout(@JvmField val orientation: Orientation)
