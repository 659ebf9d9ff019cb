package unnamed

/** kotlin's FunctionBase (a lambda that knows its arity). */
interface ArityProvider : kotlin.jvm.internal.FunctionBase<Any?>
