package unnamed

import kotlin.coroutines.CoroutineContext

/** kotlin's CoroutineContext.plus. */
object CoroutineContextUtils {
    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
