// Stand-in for Compose foundation's pointer gesture helpers (first down, up or cancel, touch slop, drag).
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs
import kotlin.math.sign

/** awaitFirstDown with its default mask: bit 1 set means requireUnconsumed keeps its default (true). */
suspend fun awaitFirstDown(scope: PointerScope, mask: Int): PointerInputChange =
    awaitFirstDown(scope, mask and 1 != 0, PointerEventPass.Main)

suspend fun awaitFirstDown(scope: PointerScope, requireUnconsumed: Boolean, pass: PointerEventPass): PointerInputChange {
    while (true) {
        val event = scope.awaitPointerEvent(pass)
        if (event.changes.isNotEmpty() && event.changes.all {
                (!requireUnconsumed || !it.isConsumed()) && !it.previousPressed && it.pressed
            }
        ) {
            return event.changes[0]
        }
    }
}

/** The first pointer's up, or null when a change is consumed or leaves the node first. */
suspend fun awaitUpOrCancel(scope: PointerScope, pass: PointerEventPass): PointerInputChange? {
    while (true) {
        val event = scope.awaitPointerEvent(pass)
        if (event.changes.all { it.changedToUp() }) return event.changes.firstOrNull()
        if (event.changes.any { it.isConsumed() || isOutOfBounds(scope, it) }) return null
    }
}

private fun isOutOfBounds(scope: PointerScope, change: PointerInputChange): Boolean {
    val size = scope.scope.size
    if (size == 0L) return false
    val x = androidx.compose.ui.geometry.Offset.x(change.position)
    val y = androidx.compose.ui.geometry.Offset.y(change.position)
    return x < 0f || y < 0f || x > (size shr 32).toInt() || y > (size and 0xffffffffL).toInt()
}

/**
 * Follows pointer [pointerId] until its horizontal move passes the touch slop; [onSlop] gets the change
 * and the move beyond the slop and claims it by consuming. Null when the pointer lifts or is taken.
 */
suspend fun awaitTouchSlop(scope: PointerScope, pointerId: Long, type: Int, onSlop: (PointerInputChange, Float) -> Unit): PointerInputChange? {
    val slop = scope.toPx(scope.viewConfiguration.touchSlop)
    var total = 0f
    while (true) {
        val event = scope.awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == pointerId } ?: return null
        if (change.isConsumed() || !change.pressed) return null
        total += androidx.compose.ui.geometry.Offset.x(change.positionChange())
        if (abs(total) >= slop) {
            onSlop(change, total - sign(total) * slop)
            if (change.isConsumed()) return change
            total = 0f
        }
    }
}

/** Reports each move of [pointerId]; true when it lifts, false when it is lost or taken. */
suspend fun trackDrag(scope: PointerScope, pointerId: Long, onDrag: (PointerInputChange) -> Unit): Boolean {
    while (true) {
        val event = scope.awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == pointerId } ?: return false
        if (!change.pressed) return true
        if (change.isConsumed()) return false
        if (change.positionChange() != 0L) onDrag(change)
    }
}

/** Runs [block] once per gesture: after each run it waits until every pointer is up. */
suspend fun awaitEachGesture(node: PointerInputNode, block: suspend (PointerScope) -> Unit) {
    node.awaitPointerEventScope {
        while (kotlin.coroutines.coroutineContext[kotlinx.coroutines.Job]?.isActive != false) {
            try {
                block(this)
                awaitAllPointersUp(this)
            } catch (e: kotlinx.coroutines.CancellationException) {
                if (kotlin.coroutines.coroutineContext[kotlinx.coroutines.Job]?.isActive == false) throw e
                awaitAllPointersUp(this)
            }
        }
    }
}

private suspend fun awaitAllPointersUp(scope: PointerScope) {
    if (scope.currentEvent.changes.none { it.pressed }) return
    do {
        val event = scope.awaitPointerEvent(PointerEventPass.Final)
    } while (event.changes.any { it.pressed })
}

suspend fun PointerInputNode.M0(block: suspend (PointerScope) -> Unit) = awaitPointerEventScope { block(this) }
