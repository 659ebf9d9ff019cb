package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** l42(): kotlinx Mutex(); f = lock (explicit continuation), g = tryLock, i = unlock. */
fun l42(): l42 = Mutex()

fun l42.f(continuation: Continuation<Any?>): Any? {
    val mutex = this
    return suspend { mutex.lock(null) }.startCoroutineUninterceptedOrReturn(continuation)
}

fun l42.g(): Boolean = tryLock(null)

fun l42.i(owner: Any?) = unlock(owner)
