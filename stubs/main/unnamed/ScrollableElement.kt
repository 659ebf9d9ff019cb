// Stand-in for Compose foundation's scrollable modifier element and the scroll defaults objects the code names.
package unnamed

/** Modifier.scrollable(state, orientation, enabled, reverseDirection, interactionSource) as an element. */
class ScrollableElement(
    @JvmField val state: ScrollableState,
    @JvmField val orientation: Orientation,
    @JvmField val enabled: Boolean,
    @JvmField val reverseDirection: Boolean,
    @JvmField val interactionSource: MutableInteractionSource?,
) : Modifier {
    override fun toString(): String = "scrollable($orientation, enabled=$enabled, reversed=$reverseDirection)"
}

/** A scroll scope that scrolls nothing. */
class NoOpScrollScope(@JvmField val kind: Int) : ScrollTarget {
    override fun scrollBy(pixels: Float): Float = 0f
}

/** The default motion duration scale of scroll animations: 1. */
class DefaultScrollMotionDurationScale {
    fun getScaleFactor(): Float = 1f
}

/** A density of 1 with font scale 1, as scroll calculations without a layout use. */
class UnityDensity(@JvmField val kind: Int) : DensityScope {
    override fun getDensity(): Float = 1f

    override fun getFontScale(): Float = 1f
}

/** The snap defaults a pager fling reads. */
class PagerSnapDefaults(@JvmField val kind: Int)

object SharedPagerSnapDefaults {
    @JvmField
    val a = PagerSnapDefaults(1)
}

/** Kind 3: one scroll of [value] inside the scroll scope; what it consumed goes into [consumed]. */
class PerformScrollBlock(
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
