/*
 * Records the layout constraints passed to measure, packed as a Long in timeoutMillis, and lets
 * suspended callers wait until those constraints resolve. await suspends while the value is
 * unresolved and registers its continuation in waiters. measure feeds each new value into
 * updateTimeout, which resumes every registered waiter once the value resolves. Each resumed await
 * then turns the maximum width and height into pixel extents. A bound equal to Int.MAX_VALUE is
 * treated as unbounded and becomes an undefined extent.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class PlaybackTimer : Listener, ScopeRef {

    var timeoutMillis: Long = 0L
    var waiters: ArrayList<CancellableContinuation<Unit>> = ArrayList()

    override suspend fun await(): TargetSize {
        if (SizeConstraints.isUnresolved(this.timeoutMillis)) {
            var waiter: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> {
                    waiter = it
                    waiters.add(it)
                }
            } finally {
                // The finally block drops the continuation whether it was resumed or cancelled. If
                // updateTimeout has already swapped the list, this removal touches only the new
                // list and finds nothing.
                waiters.remove(waiter)
            }
        }

        val millis = timeoutMillis
        val low = SizeConstraints.maxWidth(millis)
        // Int.MAX_VALUE marks an unbounded side, so that side is left undefined instead of
        // becoming a pixel value.
        val first: Extent = if (low != Int.MAX_VALUE) {
            checkPixels(low)
            PixelExtent(low)
        } else {
            UndefinedExtent
        }
        val high = SizeConstraints.maxHeight(millis)
        val second: Extent = if (high != Int.MAX_VALUE) {
            checkPixels(high)
            PixelExtent(high)
        } else {
            UndefinedExtent
        }
        return TargetSize(first, second)
    }

    override fun measure(
        xw: LayoutMeasureScope,
        qw: MeasurableItem,
        l: Long
    ): LayoutResult {
        // The constraints are recorded before the child is measured, so any waiters resume during
        // this measure pass.
        updateTimeout(l)
        val itemBounds = qw.measure(l)
        val x = itemBounds.width
        val y = itemBounds.height
        return xw.layout(x, y, emptyMap(), PlaceAction(itemBounds, 3))
    }

    fun updateTimeout(value: Long) {
        timeoutMillis = value
        if (!SizeConstraints.isUnresolved(value)) {
            val c = waiters
            if (c.isNotEmpty()) {
                // The list is replaced before resuming, so removals in await's finally block act
                // on the fresh list rather than the one being iterated.
                waiters = ArrayList()
                for (k in c) {
                    k.resume(Unit)
                }
            }
        }
    }
}
