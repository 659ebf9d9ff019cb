package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/** kotlin's SuspendLambda with p / r for create / invokeSuspend (the subclass's TwoArgFunction.g is invoke). */
abstract class SuspendLambda(override val arity: Int, completion: Continuation<Any?>?) : ContinuationBase(completion), FunctionBase<Any?> {
    abstract fun p(q: Continuation<Any?>, o: Any?): Continuation<Any?>

    abstract fun r(o: Any?): Any?

    /** The body's coroutine context. */
    fun e(): kotlin.coroutines.CoroutineContext = context

    final override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = p(completion, value)

    final override fun invokeSuspend(result: Any?): Any? = r(result)

    override fun toString(): String = if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
