package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/**
 * kotlinx's resumeCancellableWith / recoverResult as withContext's coroutine uses them, and the
 * default (empty) context of a text edit request.
 */
object ContinuationSupport {
    @JvmField
    val defaultScope: CallScope = CallScope()

    /** Resumes the (intercepted) continuation with a boxed kotlin Result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun resumeCancellable(continuation: Continuation<Any?>, result: Any?) {
        continuation.resumeWith(result as Result<Any?>)
    }

    /** A completion state as a kotlin Result: a failure for FailureResult / Throwable results, else success. */
    @JvmStatic
    fun wrapResult(state: Any?): Any = when (state) {
        is Result<*> -> state
        is FailureResult -> Result.failure<Any?>(state.exception)
        else -> Result.success(state)
    }
}

/** kotlin's Continuation.intercepted(). */
object IntrinsicsHelper {
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}
