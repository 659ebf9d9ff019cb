package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx Dispatchers: m is Dispatchers.IO. */
object CoroutineDispatchers {
    @JvmField
    val m: CoroutineDispatcher = Dispatchers.IO
}
