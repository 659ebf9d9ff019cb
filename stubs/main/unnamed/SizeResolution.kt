// Stand-in for the image loader's size resolution (SizeResolver = Listener) and its size types.
package unnamed

/** Resolves the size an image request should load at. */
interface Listener {
    suspend fun await(): TargetSize
}

/** One side of a target size: a pixel count, or undefined. */
sealed class Extent

data class PixelExtent(@JvmField val px: Int) : Extent()

object UndefinedExtent : Extent() {
    override fun toString(): String = "Undefined"
}

data class TargetSize(@JvmField val width: Extent, @JvmField val height: Extent)

/** A pixel side must be positive. */
fun checkPixels(px: Int) {
    require(px > 0) { "px must be > 0." }
}
