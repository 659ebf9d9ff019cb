// Stand-in for kotlinx's CancellableContinuationImpl as the pointer handler uses it: one result, delivered now or on resume.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job

class CancellableWaiter(@JvmField val resumeMode: Int, private val delegate: Continuation<Any?>) {
    private var suspended = false
    private var done = false
    private var result: Any? = null

    /** A cancelled parent job fails the waiter. */
    fun initCancellability() {
        delegate.context[Job]?.invokeOnCompletion { cause ->
            if (cause != null) resumeWith(FailureResult(cause))
        }
    }

    /** The result if it already arrived (a failure is thrown), else COROUTINE_SUSPENDED. */
    fun getResult(): Any? {
        synchronized(this) {
            if (!done) {
                suspended = true
                return COROUTINE_SUSPENDED
            }
        }
        ResultUtils.throwOnFailure(result)
        return result
    }

    /** Takes a plain value or a FailureResult; only the first result counts. */
    fun resumeWith(obj: Any?) {
        val deliver: Boolean
        synchronized(this) {
            if (done) return
            done = true
            result = obj
            deliver = suspended
        }
        if (deliver) delegate.resumeWith(ResultUtils.box(obj))
    }

    val isCompleted: Boolean get() = synchronized(this) { done }
}
