package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The pointer handler coroutine's pieces MeasureScopeWrapper names: its frames, its timeout job and the names around them.

typealias ContinuationFrame = kotlin.coroutines.Continuation<Any?>
typealias JobHandle = kotlinx.coroutines.Job

/** What MeasureScopeWrapper resumes as: a plain value or a FailureResult, and the context it reports. */
interface ResumeTarget {
    fun resumeWith(obj: Any?)

    fun getContext(): ExecutionContext
}

object VideoReaderState {
    @JvmStatic
    fun intercepted(continuation: ContinuationFrame): ContinuationFrame = continuation.intercepted()
}

/** The failure a pointer wait gets when its timeout passes. */
class PointerTimeoutException(@JvmField val millis: Long) :
    kotlinx.coroutines.CancellationException("Timed out waiting for $millis ms")

/** Cancels a pointer timeout job once the guarded block has ended. */
class CancellationCause private constructor() : kotlinx.coroutines.CancellationException("pointer timeout no longer needed") {
    companion object {
        @JvmField
        val INSTANCE = CancellationCause()
    }
}

/** After [millis], fails the wait the wrapper is in with PointerTimeoutException. */
class TimeoutTask(
    private val millis: Long,
    private val wrapper: MeasureScopeWrapper,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Two delays, so even a timeout of 0 suspends once and fails the wait its block registers,
        // and the timeout runs after the events already queued.
        delay(millis - 1)
        delay(1)
        val holder = wrapper.resultHolder
        wrapper.resultHolder = null
        holder?.resumeWith(FailureResult(PointerTimeoutException(millis)))
    }
}

/** The block is only run on the first entry; a resumed frame passes this in its place. */
private object ResumedBlock : CoroutineFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

class TimeoutFrame(@JvmField val wrapper: MeasureScopeWrapper, completion: ContinuationFrame) : ContinuationBase(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    lateinit var timeoutJob: JobHandle

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return wrapper.awaitTimeout(0L, ResumedBlock, this)
    }
}

class TimeoutOrNullFrame(@JvmField val wrapper: MeasureScopeWrapper, completion: ContinuationFrame) : ContinuationBase(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return wrapper.awaitTimeoutOrNull(0L, ResumedBlock, this)
    }
}
