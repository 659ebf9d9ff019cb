/*
 * Runs a block inside kotlinx coroutineScope, driven by a continuation that the caller supplies.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** kotlinx coroutineScope, called with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
object CoroutineScopeRunner {
    /**
     * Returns COROUTINE_SUSPENDED while the block is suspended, and otherwise the block's result
     * at once.
     */
    @JvmStatic
    fun s(block: Any?, continuation: Continuation<Any?>): Any? =
        suspend { coroutineScope(block as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
