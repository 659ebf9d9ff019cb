// Stand-in for Compose UI's Density: dp / sp / px conversions for one screen density and font scale.
package unnamed

import kotlin.math.roundToInt

/** Compose UI's Density under the names the pointer scope overrides; sizes pack two floats or ints in one Long. */
interface DensityScope {
    fun getDensity(): Float

    fun getFontScale(): Float

    fun toPx(f: Float): Float = f * getDensity()

    fun toDp(f: Float): Float = f / getDensity()

    fun roundToPx(f: Float): Int {
        val px = toPx(f)
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    fun intToDp(i: Int): Float = i / getDensity()

    fun spToDp(l: Long): Float = Float.fromBits(l.toInt()) * getFontScale()

    fun spToPx(j: Long): Float = toPx(spToDp(j))

    fun roundSpToPx(l: Long): Int = spToPx(l).roundToInt()

    fun dpToSp(f: Float): Long = (f / getFontScale()).toRawBits().toLong() and 0xffffffffL

    fun pxToSp(f: Float): Long = dpToSp(toDp(f))

    /** A DpSize (two float halves) to a Size in px. */
    fun toSize(j: Long): Long = Velocity.of(toPx(Velocity.x(j)), toPx(Velocity.y(j)))

    /** A Size in px (two float halves) to a DpSize. */
    fun toDpSize(j: Long): Long = Velocity.of(toDp(Velocity.x(j)), toDp(Velocity.y(j)))
}

class Density @JvmOverloads constructor(private val density: Float, private val fontScale: Float = 1f) : DensityScope {
    override fun getDensity(): Float = density

    override fun getFontScale(): Float = fontScale

    fun dpToPx(dp: Float): Float = toPx(dp)
}
