/*
 * Locks the mutex with a null owner, returning COROUTINE_SUSPENDED while it waits, otherwise Unit
 * once locked.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** kotlinx Mutex.lock, called with an explicit continuation. */
fun Mutex.lockWith(continuation: Continuation<Any?>): Any? {
    val mutex = this
    return suspend { mutex.lock(null) }.startCoroutineUninterceptedOrReturn(continuation)
}
