package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** kotlin's SequenceScope (the receiver of a sequence builder). */
typealias l43 = SequenceScope<Any?>

/** yield(value) with an explicit continuation: the sequence hands the value out and resumes continuation later. */
fun l43.b(continuation: Continuation, value: Any?): Any? {
    val step: suspend SequenceScope<Any?>.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, continuation)
}
