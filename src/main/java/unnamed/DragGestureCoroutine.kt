package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class DragGestureCoroutine(
    private val pointerId: Long,
    private val overSlop: Ref.LongRef,
) {
    /**
     * Returns Drag only when a change arrives and overSlop passes the check; otherwise Up if pr0.q
     * accepts the current first change, else Cancel.
     */
    suspend fun drag(scope: AwaitPointerEventScope): vl0 {
        val change = wn0.d(
            scope,
            pointerId,
            ca(16, overSlop)
        )
        // overSlop must be a specified offset for the gesture to count as a drag
        return if (change != null && (overSlop.element and 9223372034707292159L) != 9205357640488583168L) {
            vl0.Drag
        } else {
            // first() throws if the event has no changes.
            val currentEvent = scope.currentEvent.changes.first()
            if (pr0.q(currentEvent)) {
                currentEvent.consume()
                vl0.Up
            } else {
                vl0.Cancel
            }
        }
    }

    suspend fun awaitPosition(scope: AwaitPointerEventScope, endLine: PointerInputChange): PointerInputChange {
        // the next down must come at least 40 ms after endLine
        val endX: Long = endLine.uptimeMillis
        // With endLine at 1000 ms, downs before 1040 ms are skipped and waiting continues.
        val startLine = 40L + endX

        var currentEvent: PointerInputChange
        do {
            currentEvent = scope.awaitFirstDown()
        } while (currentEvent.uptimeMillis < startLine)

        return currentEvent
    }
}
