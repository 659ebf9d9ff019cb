package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** yield(value) with an explicit continuation: the sequence hands the value out and resumes continuation later. */
fun SequenceScope<Any?>.b(continuation: Continuation, value: Any?): Any? {
    val step: suspend SequenceScope<Any?>.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, continuation)
}
