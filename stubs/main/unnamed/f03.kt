// Stand-in for Compose foundation's scrollable modifier element and the scroll defaults objects the code names.
package unnamed

typealias x03 = ScrollScale
typealias gk3 = ScrollableState
typealias pc2 = Orientation
typealias p92 = androidx.compose.ui.geometry.Offset

/** Modifier.scrollable(state, orientation, enabled, reverseDirection, interactionSource) as an element. */
class f03(
    @JvmField val state: ScrollableState,
    @JvmField val orientation: Orientation,
    @JvmField val enabled: Boolean,
    @JvmField val reverseDirection: Boolean,
    @JvmField val interactionSource: b32?,
) : a12 {
    override fun toString(): String = "scrollable($orientation, enabled=$enabled, reversed=$reverseDirection)"
}

/** A scroll scope that scrolls nothing. */
class az2(@JvmField val kind: Int) : ScrollTarget {
    override fun scrollBy(pixels: Float): Float = 0f
}

/** The default motion duration scale of scroll animations: 1. */
class g03 {
    fun getScaleFactor(): Float = 1f
}

/** A density of 1 with font scale 1, as scroll calculations without a layout use. */
class kk0(@JvmField val kind: Int) : DensityScope {
    override fun getDensity(): Float = 1f

    override fun getFontScale(): Float = 1f
}

/** The snap defaults a pager fling reads. */
class he2(@JvmField val kind: Int)

object ie2 {
    @JvmField
    val a = he2(1)
}

/** Kind 3: one scroll of [value] inside the scroll scope; what it consumed goes into [consumed]. */
class l(
    private val state: ScrollScale,
    private val value: Long,
    private val consumed: FloatRef,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (ScrollAxis) -> Unit {
    override suspend fun invoke(scope: ScrollAxis) {
        consumed.element = state.offsetToFloat(state.performScroll(scope, value, 1))
    }
}
