/*
 * Hands the pointer input node a coroutine bound to the given scope and tooltip state: BoCoroutine
 * through qv0.s, or FoCoroutine through M0.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ViewCoroutine(
    private val gestureScope: PointerInputNode,
    private val state: TooltipState,
) {
    suspend fun invokeFirst(scope: CoroutineScope): Any {
        qv0.s(gestureScope, BoCoroutine(scope, state, null))
        return Unit
    }

    suspend fun invokeSecond(scope: CoroutineScope): Any {
        (gestureScope as PointerInputNode).M0(FoCoroutine(scope, state, null))
        return Unit
    }
}
