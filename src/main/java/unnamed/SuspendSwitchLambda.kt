package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend bodies chosen by [kind]. 25: repeatOnLifecycle's scope body, which runs [second] (the
 * block) in this scope each time the lifecycle [first] is resumed (CoroutineTask kind 9), on the
 * main thread.
 */
class SuspendSwitchLambda(val first: Any?, val second: Any?, completion: Continuation?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        25 -> withContext(Dispatchers.Main.immediate) {
            val factory = CoroutineTask(first as LifecycleRegistry, scope as CoroutineScope, second as CacheSpeedSampler, kotlin.coroutines.Continuation(EmptyCoroutineContext) {}, 9)
            @Suppress("UNCHECKED_CAST")
            (factory as suspend CoroutineScope.() -> Any?)(this)
        }
        // 3 / 4: an anchored drag's body for the latest (anchors, target) pair.
        3 -> (scope as Pair<*, *>).let { (anchors, target) -> callDragBlock(first as FourArgFunction, (second as AnchoredDraggableState).dragScope, anchors, target) }
        4 -> (scope as Pair<*, *>).let { (anchors, target) -> callDragBlock(first as FourArgFunction, (second as LegacyAnchoredDraggableState).k, anchors, target) }
        // 24: the recomposition runner's body, run with the parent frame clock (CoroutineTask kind 8).
        24 -> @Suppress("UNCHECKED_CAST") (first as RecompositionLoop).invoke(scope as CoroutineScope, second as MonotonicFrameClockImpl)
        else -> throw IllegalArgumentException("SuspendSwitchLambda kind $kind")
    }
}
