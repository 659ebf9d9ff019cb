package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * kotlinx's ChannelResult (a value class there, its failure states internal): ChannelResult holds the value or
 * a failure state; ChannelFailed is a failed receive, ChannelClosed a closed channel with its cause (a).
 */
class ChannelResult(@JvmField val a: Any?)

open class ChannelFailed

class ChannelClosed(@JvmField val a: Throwable?) : ChannelFailed()

/** The subscription-count predicate of stateIn / shareIn with Eagerly-like start: some subscriber exists (kind 7). */
class HasSubscribersPredicate(@JvmField val arity: Int, completion: Continuation<Any?>?, @JvmField val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}

/** Runs the repeat-on-lifecycle block in the coroutineScope it is given (kind 1). */
class RepeatOnLifecycleBlock(@JvmField val action: Any?, completion: Continuation<Any?>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (action as (suspend CoroutineScope.() -> Any?)?)?.invoke(scope)
}

/** One run of a latest-wins block: its job (a) and the value it was started for (b). */
class LatestRunEntry(@JvmField val a: Job, @JvmField val b: Any?)

/** Job.join, called with an explicit continuation. */
fun Job.D(continuation: Continuation<Any?>): Any? {
    val job = this
    return suspend { job.join() }.startCoroutineUninterceptedOrReturn(continuation)
}
