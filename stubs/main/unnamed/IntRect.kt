// Stand-in for Compose's IntRect: left (a), top (b), right (c), bottom (d).
package unnamed

data class IntRect(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    fun intersect(other: IntRect): IntRect =
        IntRect(maxOf(a, other.a), maxOf(b, other.b), minOf(c, other.c), minOf(d, other.d))
}
