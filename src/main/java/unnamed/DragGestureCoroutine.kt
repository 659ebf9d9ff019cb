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
     * Returns Drag only when a change arrives and overSlop passes the check; otherwise Up if ReleaseHandler.q
     * accepts the current first change, else Cancel.
     */
    suspend fun drag(scope: AwaitPointerEventScope): DragOutcome {
        val change = DragGestureDetector.d(
            scope,
            pointerId,
            OffsetSlopCallback(16, overSlop)
        )
        // overSlop must be a specified offset for the gesture to count as a drag
        return if (change != null && (overSlop.element and 9223372034707292159L) != 9205357640488583168L) {
            DragOutcome.Drag
        } else {
            // first() throws if the event has no changes.
            val currentEvent = scope.currentEvent.changes.first()
            if (ReleaseHandler.q(currentEvent)) {
                currentEvent.consume()
                DragOutcome.Up
            } else {
                DragOutcome.Cancel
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
