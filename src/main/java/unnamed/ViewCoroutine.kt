package unnamed

import kotlinx.coroutines.CoroutineScope

class ViewCoroutine(
    private val gestureScope: tl2,
    private val state: zn3,
) {
    suspend fun invokeFirst(scope: CoroutineScope): Any {
        qv0.s(gestureScope, BoCoroutine(scope, state, null))
        return Unit
    }

    suspend fun invokeSecond(scope: CoroutineScope): Any {
        (gestureScope as xf3).M0(FoCoroutine(scope, state, null))
        return Unit
    }
}
