package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base of the suspend lambdas and suspend-function frames: a kotlin Continuation whose resumeWith
 * runs invokeSuspend (with the plain value, or a FailureResult on failure) and resumes its
 * completion once the body returns something other than COROUTINE_SUSPENDED. A resumption goes
 * through the context's dispatcher, as kotlin's intercepted continuations do.
 */
abstract class ContinuationBase(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?>, java.io.Serializable {

    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun resumeWith(result: Result<Any?>) {
        val context = this.context
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeLoop(result) })
        } else {
            resumeLoop(result)
        }
    }

    private fun resumeLoop(result: Result<Any?>) {
        var current: ContinuationBase = this
        var param: Any? = ResultUtils.raw(result)
        while (true) {
            val completion = current.completion!!
            val outcome: Any? = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                value
            } catch (exception: Throwable) {
                FailureResult(exception)
            }
            if (completion is ContinuationBase) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(ResultUtils.box(outcome))
                return
            }
        }
    }

    override fun toString(): String = "Continuation at " + javaClass.name
}
