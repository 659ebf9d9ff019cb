/*
 * A two-state suspend lambda: label 0 does the work once and label 1 only checks the outcome of a
 * resume. g builds a fresh copy through p and starts it with Unit, and p carries sink, source and
 * variant into the copy. r returns COROUTINE_SUSPENDED when target.f suspends, Unit when the work
 * or the resume completes, and null for an unknown label.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body that reads source.value, maps it through ToFloatMapper.a.a and passes the result to
 * sink.target.f. Both variants run identical steps; variant is only carried into new instances.
 */
class ScaleFloatContinuation(
    @JvmField val sink: FloatSink,
    @JvmField val source: FloatSource,
    completion: Continuation?,
    @JvmField val variant: Int,
) : SuspendLambda(2, completion), TwoArgFunction {
    /**
     * 0 until target.f has been called, then 1.
     */
    @JvmField var label: Int = 0

    override fun g(o: Any?, o1: Any?): Any? {
        val variant = this.variant
        val done = Unit
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation
        // Both branches make the same call; the branch is taken only on variant.
        return when (variant) {
            0 -> (p(continuation, scope) as ScaleFloatContinuation).r(done)
            else -> (p(continuation, scope) as ScaleFloatContinuation).r(done)
        }
    }

    override fun p(q: Continuation, o: Any?): Continuation {
        val variant = this.variant
        val source = this.source
        val sink = this.sink
        return when (variant) {
            0 -> ScaleFloatContinuation(sink, source, q, 0)
            else -> ScaleFloatContinuation(sink, source, q, 1)
        }
    }

    override fun r(o: Any?): Any? {
        val variant = this.variant
        var result: Any? = Unit
        val source = this.source
        val sink = this.sink
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val state = this.label
                if (state != 0) {
                    if (state == 1) {
                        // The resume after target.f suspended: a failure result is rethrown,
                        // otherwise the result stays Unit.
                        ResultUtils.throwOnFailure(o)
                    } else {
                        // Any label other than 0 or 1 is reported through error() and yields null.
                        error("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    // A failure passed in at the start is rethrown before source.value is read.
                    ResultUtils.throwOnFailure(o)
                    val target = sink.target
                    val value = source.value
                    val mapped = ToFloatMapper.a.a(value)
                    // The label is set before calling target.f so that a resume counts as
                    // completion and does not send the value a second time.
                    this.label = 1
                    // Any return other than COROUTINE_SUSPENDED leaves the result as Unit.
                    if (target.f(this, mapped) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                // Repeats the variant 0 steps exactly.
                val state = this.label
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val target = sink.target
                    val value = source.value
                    val mapped = ToFloatMapper.a.a(value)
                    this.label = 1
                    if (target.f(this, mapped) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
