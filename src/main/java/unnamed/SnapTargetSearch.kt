/*
 * Watches the pointer change whose id matches targetItem, awaiting main-pass events until it moves
 * more than threshold from (startX, startY) on either axis, then returns an Int that classifies
 * the gesture. It returns 9 when the change is missing or consumed, and 0 when the change is no
 * longer pressed. Past the threshold, a move with |dx| > |dy| returns 1. Any other move returns 9
 * unless isReversed is set, in which case it returns 3 when startX is below half the provided
 * maximum and 2 otherwise. Every result except 9 and 0 consumes the change.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SnapTargetSearch(
    @JvmField val startX: Float,
    @JvmField val startY: Float,
    @JvmField val threshold: Float,
    @JvmField val isReversed: Boolean,
    @JvmField val maxOffsetProvider: ValueSource,
    @JvmField val targetItem: ScrollItem,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambdaBase(2, completion), CoroutineFunction {

    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>, p1) as SnapTargetSearch).invokeSuspend(Unit)

    override fun create(q: Continuation<Any?>, n: Any?): Continuation<Any?> {
        val search = SnapTargetSearch(startX, startY, threshold, isReversed, maxOffsetProvider, targetItem, q)
        search.scope = n
        return search
    }

    /**
     * label 1 means waiting on awaitEvent; the outer loop repeats until an event decides the
     * result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val pointerScope = scope as PointerScope
        var event = result
        var direction = 1
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(event)
        } else {
            ResultUtils.throwOnFailure(event)
            scope = pointerScope
            label = 1
            event = pointerScope.awaitEvent(PointerPass.Main, this)
            if (event === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        do {
            val iterator = (event as ScrollState).changes.iterator()
            var candidate: Any?
            do {
                if (!iterator.hasNext()) {
                    candidate = null
                    break
                }
                candidate = iterator.next()
            } while (!Equality.areEqual((candidate as ScrollItem).id, targetItem.id))
            val change = candidate as ScrollItem?
            if (change == null) {
                return 9
            }
            val position = change.position
            if (change.isConsumed()) {
                return 9
            }
            if (!change.pressed) {
                return 0
            }
            val x = Float.fromBits((position shr 32).toInt())
            val originX = startX
            val dx = x - originX
            val dy = Float.fromBits((position and 0xffffffffL).toInt()) - startY
            val absDx = Math.abs(dx)
            // Decide only once the pointer has moved past the threshold
            if (absDx > threshold || Math.abs(dy) > threshold) {
                // Ties between |dx| and |dy| count as vertical. Example: with threshold 8, a move
                // of (10, 4) returns 1, and (4, 10) returns 9 when not reversed.
                if (!(Math.abs(dx) > Math.abs(dy))) {
                    direction = if (!isReversed) {
                        9
                    } else if (originX < (maxOffsetProvider.value() as Number).toFloat() / 2.0f) {
                        3
                    } else {
                        2
                    }
                }
                if (direction != 9) {
                    change.consume()
                }
                return direction
            }
            // Still within the threshold, so wait for the next event; a suspension exits the loop
            // and resumes with label 1.
            scope = pointerScope
            label = 1
            event = pointerScope.awaitEvent(PointerPass.Main, this)
        } while (event !== COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    }
}
