/*
 * Runs one pointer gesture whose meaning depends on the mode. In the drag mode it waits for touch
 * slop, then sets a clamped horizontal fraction of a measured node. It reports the start, hands
 * the drag to a handler and finishes with one of two callbacks depending on how tracking ended. In
 * the other mode, press work is launched as tasks chained after an initial reset task, covering
 * the press start and the release or cancel. A lifted pointer also has its position reported.
 */
package unnamed

/**
 * Pointer handler shared by two gestures: [mode] 0 tracks a drag along a measured node,
 * any other value tracks a press and its release.
 */
class ProgressFlowCollector(
    val scope: Any?,
    val onProgress: Callback,
    val onPause: Callback,
    val onStop: Any?,
    val mode: Int
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerScope) {
        when (mode) {
            0 -> {
                val handler = onProgress as DragHandler
                val down = awaitFirstDown(pointerScope, 2)
                val overSlop = FloatBox()
                // A null result means slop was never crossed, so nothing is marked as dragging and
                // no callback runs.
                val drag = awaitTouchSlop(pointerScope, down.id, down.type, SlopCallback(7, overSlop))
                    ?: return
                // The captured values are read in a fixed slot order: node, start action, value
                // reporter, fraction state, then dragging flag.
                val captured = scope as CapturedValues
                val position = drag.position
                val node = captured.first as MeasuredNode
                val onStart = captured.second as VoidAction
                val onValue = captured.third as ProgressReporter
                val dragging = captured.fifth as MutableValue
                val fraction = captured.fourth as FloatState
                dragging.value = true
                // Divides the x half of the packed position by the width half of the packed size;
                // e.g. x 50 over width 200 gives 0.25, and x -10 clamps to 0.
                fraction.floatValue = clamp(
                    Float.fromBits((position shr 32).toInt()) / ((node as MeasuredNodeImpl).packedSize shr 32).toInt(),
                    0f,
                    1f
                )
                onStart()
                onValue(fraction.floatValue)
                handler(drag, overSlop.value)
                // Follows the drag through the handler; a true result runs onPause, anything else
                // runs onStop.
                if (trackDrag(pointerScope, drag.id, DragCallback(10, handler))) {
                    (onPause as VoidAction)()
                } else {
                    (onStop as VoidAction)()
                }
            }
            else -> {
                val taskScope = scope as TaskScope
                val press = onStop as PressTracker
                // Later press tasks are launched after this reset job, so they cannot overtake it.
                val resetJob = launchTask(taskScope, null, ResetPressBlock(press, null, 0), 1)
                val down = awaitFirstDown(pointerScope, 3)
                down.consume()
                val pressHandler = onProgress as PressHandler
                // Press start is skipped entirely when the handler is the noPressHandler sentinel.
                if (pressHandler !== noPressHandler) {
                    launchAfterJob(taskScope, resetJob, PressStartBlock(pressHandler, press, down, null, 0))
                }
                val up = awaitUpOrCancel(pointerScope, EventPass.Main)
                // A cancel and a lift both launch ReleasePressBlock, with last arguments 0 and 1;
                // only a lift is consumed and has its position reported.
                if (up == null) {
                    launchAfterJob(taskScope, resetJob, ReleasePressBlock(press, null, 0))
                } else {
                    up.consume()
                    launchAfterJob(taskScope, resetJob, ReleasePressBlock(press, null, 1))
                    (onPause as ProgressReporter)(PackedOffset(up.position))
                }
            }
        }
    }
}
