/*
 * Base for suspend lambdas that always run with an empty coroutine context and report their arity.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/** kotlin's RestrictedSuspendLambda. */
abstract class RestrictedSuspendLambdaBase(override val arity: Int, completion: Continuation<Any?>?) : ContinuationBase(completion), FunctionBase<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * With no completion the lambda is still uncreated, so it renders as its signature.
     */
    override fun toString(): String = if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
