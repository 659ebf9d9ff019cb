// Stand-in for Compose UI's Velocity: x and y in pixels per second, packed as two float halves of one Long.
package androidx.compose.ui.unit

class Velocity(@JvmField val packedValue: Long) {
    val x: Float get() = x(packedValue)
    val y: Float get() = y(packedValue)

    operator fun plus(other: Velocity): Velocity = Velocity(plus(packedValue, other.packedValue))

    operator fun minus(other: Velocity): Velocity = Velocity(minus(packedValue, other.packedValue))

    override fun equals(other: Any?): Boolean = other is Velocity && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "Velocity($x, $y)"

    companion object {
        @JvmField
        val Zero = Velocity(0L)

        @JvmStatic
        fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun pack(x: Float, y: Float): Long = of(x, y)

        @JvmStatic
        fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        @JvmStatic
        fun yOf(packed: Long): Float = y(packed)

        @JvmStatic
        fun plus(a: Long, b: Long): Long = of(x(a) + x(b), y(a) + y(b))

        @JvmStatic
        fun minus(a: Long, b: Long): Long = of(x(a) - x(b), y(a) - y(b))

        /** copy(x, y) with defaults: mask bit 1 keeps the old x, bit 2 the old y. */
        @JvmStatic
        fun copy(packed: Long, x: Float, y: Float, mask: Int): Long =
            of(if (mask and 1 != 0) x(packed) else x, if (mask and 2 != 0) y(packed) else y)
    }
}
