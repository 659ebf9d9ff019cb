/*
 * Handles one pointer from its first down press to its release. A detector runs under a timeout
 * and returns a gesture code, with the timeout case counting as a press. Drag codes fire a start
 * callback, then stream scaled offsets from the start point while that pointer stays down, and end
 * with a closing callback. The press code fires onPress and later onRelease. Any other unlisted
 * code waits a short time for another pointer and reports its scaled x, or calls onComplete if
 * none arrives.
 */
package unnamed

/**
 * Follows one pointer from its first down: classifies the gesture within [timeout]
 * and then reports drags, presses or a follow-up pointer until the gesture ends.
 */
class SwipeGestureSession(
    val timeout: Long,
    val onPress: VoidAction,
    val onRelease: VoidAction,
    val onSwipeUp: VoidAction,
    val onSwipeDown: VoidAction,
    val onSwipeLeft: VoidAction,
    val onDragX: ProgressReporter,
    val scaleX: FloatSupplier,
    val onDragY: ProgressReporter,
    val scaleY: FloatSupplier,
    val onDragDown: ProgressReporter,
    val onCancel: VoidAction,
    val onEnd: VoidAction,
    val tickDelay: Long,
    val onResult: ProgressReporter,
    val onComplete: VoidAction,
    val threshold: Float,
    val enabled: Boolean
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        val down = awaitFirstDown(scope, 2)
        // The packed position keeps x float bits in the high 32 bits and y in the low 32 bits.
        val startX = Float.fromBits((down.position shr 32).toInt())
        val startY = Float.fromBits((down.position and 0xffffffffL).toInt())

        // 1..3 are drag directions, 4 a plain press and 9 a gesture that needs no further handling;
        // no result within the timeout counts as a press.
        val direction = scope.withTimeoutOrNull(
            timeout,
            SwipeDirectionDetector(startX, startY, threshold, enabled, scaleX, down, null)
        ) as Int? ?: 4

        when (direction) {
            1, 2, 3 -> {
                when (direction) {
                    1 -> onSwipeUp()
                    2 -> onSwipeDown()
                    3 -> onSwipeLeft()
                }
                // Only the change for the original pointer id is read; the loop ends when that
                // pointer is lifted or absent from the event.
                while (true) {
                    val change = scope.awaitPointerEvent(EventPass.Main).changes
                        .firstOrNull { it.id == down.id }
                    if (change == null || !change.pressed) {
                        break
                    }
                    // Offsets are measured from the first down point, not from the previous event.
                    val dx = Float.fromBits((change.position shr 32).toInt()) - startX
                    val dy = Float.fromBits((change.position and 0xffffffffL).toInt()) - startY
                    when (direction) {
                        // Code 1 reports horizontal movement, while codes 2 and 3 negate dy so
                        // upward motion is positive; e.g. dy -60 with scaleY 120 reports 0.5.
                        1 -> onDragX(dx / (scaleX() as Number).toFloat())
                        2 -> onDragY(-dy / (scaleY() as Number).toFloat())
                        3 -> onDragDown(-dy / (scaleY() as Number).toFloat())
                    }
                    change.consume()
                }
                // Code 1 closes with onCancel and codes 2 and 3 with onEnd.
                when (direction) {
                    1 -> onCancel()
                    2, 3 -> onEnd()
                }
            }
            4 -> {
                onPress()
                // Every change of the pressed pointer is consumed so other handlers do not react
                // to it; onRelease fires once on lift or loss.
                while (true) {
                    val change = scope.awaitPointerEvent(EventPass.Main).changes
                        .firstOrNull { it.id == down.id }
                    if (change == null || !change.pressed) {
                        onRelease()
                        return
                    }
                    change.consume()
                }
            }
            9 -> return
            else -> {
                // For codes outside 1 to 4 and 9, the code waits up to tickDelay for
                // PointerAwaitBlock. If an item arrives, its x divided by scaleX is reported and
                // the gesture waits for a lift or cancel.
                val next = scope.withTimeoutOrNull(tickDelay, PointerAwaitBlock(2, null)) as ScrollItem?
                if (next != null) {
                    onResult(Float.fromBits((next.position shr 32).toInt()) / (scaleX() as Number).toFloat())
                    awaitUpOrCancel(scope, EventPass.Main)
                    return
                }
                onComplete()
            }
        }
    }
}
