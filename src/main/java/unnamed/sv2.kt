package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlin's RestrictedSuspendLambda (sequence builders) with p / r for create / invokeSuspend. */
abstract class sv2(arity: Int, completion: Continuation<Any?>?) : rf3(arity, completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
