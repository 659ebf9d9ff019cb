// Stand-in for Compose foundation's drag gesture helpers: the touch slop wait in either direction, and the drag states.
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.sqrt

/** What a drag step ended in. */
enum class DragOutcome { Drag, Up, Cancel }

object DragGestureDetector {
    /**
     * Follows [pointerId] until it moves past the touch slop; [onSlop] gets the change and the move
     * beyond the slop and claims it by consuming. Null when the pointer lifts or another handler takes it.
     */
    @JvmStatic
    suspend fun d(scope: PointerScope, pointerId: Long, onSlop: (PointerInputChange, Long) -> Unit): PointerInputChange? {
        val slop = scope.toPx(scope.viewConfiguration.touchSlop)
        var totalX = 0f
        var totalY = 0f
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            val change = event.changes.firstOrNull { it.id == pointerId } ?: return null
            if (change.isConsumed() || !change.pressed) return null
            val move = change.positionChange()
            totalX += Offset.x(move)
            totalY += Offset.y(move)
            val distance = sqrt(totalX * totalX + totalY * totalY)
            if (distance >= slop) {
                val scale = (distance - slop) / distance
                onSlop(change, Offset.of(totalX * scale, totalY * scale))
                if (change.isConsumed()) return change
                totalX = 0f
                totalY = 0f
            }
        }
    }
}
