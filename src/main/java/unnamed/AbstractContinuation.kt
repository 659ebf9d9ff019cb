package unnamed

/** kotlinx's ScopeCoroutine base: a coroutine in context that hands its result on to delegate. */
abstract class AbstractContinuation(@JvmField val context: ExecutionContext, @JvmField val delegate: kotlin.coroutines.Continuation<Any?>) {
    abstract fun resumeWith(result: Any?)

    abstract fun tryResume(result: Any?)
}
