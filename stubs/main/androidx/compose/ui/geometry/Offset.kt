// Stand-in for Compose UI's Offset: x and y in pixels, packed as two float halves of one Long.
package androidx.compose.ui.geometry

class Offset(@JvmField val packedValue: Long) {
    val x: Float get() = x(packedValue)
    val y: Float get() = y(packedValue)

    constructor(x: Float, y: Float) : this(of(x, y))

    operator fun plus(other: Offset): Offset = Offset(plus(packedValue, other.packedValue))

    operator fun minus(other: Offset): Offset = Offset(minus(packedValue, other.packedValue))

    override fun equals(other: Any?): Boolean = other is Offset && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    /**
     * Prints the raw floats, unlike Compose, which rounds each to one decimal and prints
     * Offset.Unspecified for the unspecified value.
     */
    override fun toString(): String = "Offset($x, $y)"

    companion object {
        @JvmField
        val Zero = Offset(0L)

        @JvmStatic
        fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        @JvmStatic
        fun plus(a: Long, b: Long): Long = of(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun minus(a: Long, b: Long): Long = of(x(a) - x(b), y(a) - y(b))
    }
}
