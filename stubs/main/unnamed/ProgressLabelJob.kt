// Stand-in for Compose foundation's pager state and its snapping fling (pages of equal size).
package unnamed

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/** Compose's ScrollScope: scrolls by pixels and returns what was consumed. */
fun interface ScrollTarget {
    fun scrollBy(pixels: Float): Float
}

/** Compose's TargetedFlingBehavior: performs a fling and returns the velocity left. */
interface ValueAdjuster {
    suspend fun adjust(zz: ScrollTarget, f: Float): Float
}

/** The pager's scroll in progress. */
class PagerScroller {
    var scrolling: Boolean = false
        internal set

    fun isScrolling(): Boolean = scrolling
}

class PagerScopeHolder(@JvmField val scope: CoroutineScope)

/** Compose's PagerState: the current page and how far (a fraction of a page) the pager is past it. */
open class ProgressLabelJob(@JvmField val pageCount: Int, @JvmField val pageSizePx: Float, scope: CoroutineScope) : ScrollTarget {
    private var page = 0
    private var offsetFraction = 0f

    @JvmField
    val scroller = PagerScroller()

    @JvmField
    val holder: Lazy<PagerScopeHolder> = lazyOf(PagerScopeHolder(scope))

    fun position(): Int = page

    fun fraction(): Float = offsetFraction

    /** Pixels scrolled from the first page. */
    fun scrollPosition(): Float = (page + offsetFraction) * pageSizePx

    override fun scrollBy(pixels: Float): Float {
        val max = (pageCount - 1) * pageSizePx
        val next = (scrollPosition() + pixels).coerceIn(0f, max)
        val consumed = next - scrollPosition()
        val pages = next / pageSizePx
        page = pages.roundToInt().coerceIn(0, pageCount - 1)
        offsetFraction = pages - page
        return consumed
    }

    /** Ends the scroll in progress. */
    suspend fun settle() {
        scroller.scrolling = false
    }

    /** Jumps to [page] with [offset] (a fraction of a page). */
    fun moveTo(page: Int, offset: Float, forceRemeasure: Boolean) {
        this.page = page.coerceIn(0, pageCount - 1)
        offsetFraction = offset
    }
}

/**
 * Compose's snap fling for a pager: the bound is picked from the fling by the pager's snap rule
 * (ComposeSwitchLambda kind 6) between the page at or before and the page after the current
 * position, then scrolled to over frames, reporting the distance left; the velocity left is 0.
 */
class Extractor(private val pager: SnappingPagerState) {
    suspend fun adjust(scope: ScrollTarget, velocity: Float, onRemaining: (Float) -> Any?): Float {
        val position = pager.position() + pager.fraction()
        val lower = (floor(position) - position) * pager.pageSizePx
        val upper = (ceil(position) - position) * pager.pageSizePx
        var remaining = ComposeSwitchLambda(6, pager, LayoutDir.Ltr).f(velocity, lower, upper) as Float
        pager.scroller.scrolling = true
        try {
            while (abs(remaining) > 0.5f && pager.scroller.scrolling) {
                FrameClock.awaitFrameMillis()
                val step = if (abs(remaining) < pager.pageSizePx / 8f) remaining else remaining / 2f
                val consumed = scope.scrollBy(step)
                remaining -= consumed
                onRemaining(remaining)
                if (consumed == 0f) break
            }
        } finally {
            pager.scroller.scrolling = false
        }
        return 0f
    }
}

/** A density as the pager reads it: z(dp) is px. */
class PagerDensity(private val density: Float) : DensityScope {
    override fun getDensity(): Float = density

    override fun getFontScale(): Float = 1f

    fun z(dp: Float): Float = toPx(dp)
}

/** The pager's layout info: e the orientation, b the page size (px). */
class PagerLayoutInfo(@JvmField val e: Orientation, @JvmField val b: Int)

/** The pager state as the snap bound code reads it: n() the layout info, q the density, p() the page size with spacing. */
class SnappingPagerState @JvmOverloads constructor(
    pageCount: Int,
    pageSizePx: Float,
    scope: CoroutineScope,
    @JvmField val orientation: Orientation = Orientation.Horizontal,
    @JvmField val q: PagerDensity = PagerDensity(1f),
    @JvmField val pageSpacingPx: Float = 0f,
) : ProgressLabelJob(pageCount, pageSizePx, scope) {
    fun n(): PagerLayoutInfo = PagerLayoutInfo(orientation, pageSizePx.toInt())

    fun p(): Float = pageSizePx + pageSpacingPx
}
