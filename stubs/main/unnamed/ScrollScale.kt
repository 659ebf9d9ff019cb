// Stand-in for Compose foundation's scrolling logic: a scrollable value within bounds, nested scroll around it, and fling.
package unnamed

import androidx.compose.ui.node.findNearestAncestor
import kotlin.math.abs
import kotlin.math.exp

enum class Orientation { Vertical, Horizontal }

typealias Axis = Orientation

/** Compose's ScrollableState: a position between 0 and [maxValue]; dispatchDelta moves it and returns what it took. */
class ScrollableState @JvmOverloads constructor(initial: Float = 0f, @JvmField var maxValue: Float = Float.MAX_VALUE) {
    var value: Float = initial
        private set

    var isBusy: Boolean = false
        private set

    fun canScrollForward(): Boolean = value < maxValue

    fun canScrollBackward(): Boolean = value > 0f

    fun dispatchDelta(delta: Float): Float {
        val next = (value + delta).coerceIn(0f, maxValue)
        val consumed = next - value
        value = next
        return consumed
    }

    suspend fun <R> scroll(block: suspend () -> R): R {
        isBusy = true
        try {
            return block()
        } finally {
            isBusy = false
        }
    }
}

/** Compose's NestedScrollScope inside a scroll: scrolls through [logic] with nested scroll. */
class ScrollAxis(@JvmField val logic: ScrollScale)

typealias ScrollSession = ScrollAxis
typealias NestedScope = ScrollAxis

/** Compose's fling ScrollScope: scrollBy goes through nested scroll as a fling (source 2). */
class ScrollByBlock(@JvmField val kind: Int, private val logic: ScrollScale, private val scope: ScrollAxis) {
    fun scrollBy(pixels: Float): Float = with(logic) {
        reverseIfNeeded(offsetToFloat(performScroll(scope, toOffset(reverseIfNeeded(pixels)), 2)))
    }
}

/** Compose's default fling: exponential decay, one scrollBy per frame, until slow or blocked. */
class Flinger @JvmOverloads constructor(@JvmField val friction: Float = 4.2f) {
    /** Returns the velocity left when a bound stops the fling (0 when it runs out). */
    suspend fun fling(scope: ScrollByBlock, initialVelocity: Float): Float {
        if (abs(initialVelocity) < 1f) return initialVelocity
        var velocity = initialVelocity
        var last = FrameClock.awaitFrameMillis()
        while (true) {
            val now = FrameClock.awaitFrameMillis()
            val seconds = ((now - last).coerceAtLeast(1L)) / 1000f
            last = now
            val decay = exp(-friction * seconds)
            val delta = velocity * (1f - decay) / friction
            velocity *= decay
            val consumed = scope.scrollBy(delta)
            if (abs(delta - consumed) > 0.5f) return velocity
            if (abs(velocity) < 1f) return 0f
        }
    }
}

/**
 * Compose's ScrollingLogic: turns offsets into scrolls along [orientation] (reversed when
 * [reverseDirection]), runs them through the nested scroll [dispatcher] and flings with [flinger].
 */
class ScrollScale @JvmOverloads constructor(
    @JvmField val orientation: Orientation,
    @JvmField val scrollable: ScrollableState,
    @JvmField val reverseDirection: Boolean = false,
    @JvmField val dispatcher: NestedScrollConnector = NestedScrollConnector(),
    @JvmField val flinger: Flinger = Flinger(),
) {
    @JvmField
    val scrollScope = ScrollAxis(this)

    var isFlinging: Boolean = false
        private set

    fun reverseIfNeeded(value: Float): Float = if (reverseDirection) -value else value

    fun reverseDelta(value: Float): Float = reverseIfNeeded(value)

    fun reverseOffset(offset: Long): Long = if (reverseDirection) Offset.minus(0L, offset) else offset

    fun offsetToFloat(offset: Long): Float = if (orientation == Orientation.Horizontal) Offset.x(offset) else Offset.y(offset)

    fun singleAxisValue(offset: Long): Float = offsetToFloat(offset)

    fun toOffset(value: Float): Long = if (orientation == Orientation.Horizontal) Offset.of(value, 0f) else Offset.of(0f, value)

    fun floatToOffset(value: Float): Long = toOffset(value)

    /** Pre-scroll to the parent chain, own scroll, post-scroll; returns all that was consumed. */
    fun performScroll(scope: ScrollAxis, offset: Long, source: Int): Long {
        val parent = dispatcher.headNode?.let { if (it.isAttached) it.findNearestAncestor() else null }
        val preConsumed = parent?.onPreScroll(source, offset) ?: 0L
        val left = Offset.minus(offset, preConsumed)
        val consumed = toOffset(reverseIfNeeded(scrollable.dispatchDelta(reverseIfNeeded(offsetToFloat(left)))))
        val postConsumed = parent?.onPostScroll(source, consumed, Offset.minus(left, consumed)) ?: 0L
        return Offset.plus(Offset.plus(preConsumed, consumed), postConsumed)
    }

    suspend fun scroll(block: suspend (ScrollAxis) -> Unit) {
        scrollable.scroll { block(scrollScope) }
    }

    /** scroll(priority, block): the priority only orders competing scrolls, and there is one scroller here. */
    suspend fun f(priority: androidx.compose.foundation.MutatePriority, block: suspend (ScrollAxis) -> Unit) = scroll(block)

    fun h(value: Float): Long = toOffset(value)

    /** Flings [available] along the axis and returns the velocity left over. */
    suspend fun fling(available: Long): Velocity {
        val result = LongBox()
        result.element = available
        isFlinging = true
        try {
            scroll { OffsetSettleCoroutine(this, result, available).invoke(it) }
        } finally {
            isFlinging = false
        }
        return Velocity(result.element)
    }

    /** The end of a drag or wheel scroll: pre-fling to the parents, own fling, post-fling with what is left. */
    suspend fun onScrollStopped(available: Velocity) {
        val preConsumed = dispatcher.dispatchPreFling(available)
        val left = available - preConsumed
        val velocityLeft = fling(left.packedValue)
        dispatcher.dispatchPostFling(left - velocityLeft, velocityLeft)
    }
}

/** Compose's scrollable node: where a wheel fling's velocity goes once the wheel stops. */
class ScrollableNode(@JvmField val logic: ScrollScale) : ModifierNodeBase() {
    val coordinator: ModifierNodeBase get() = this
}
