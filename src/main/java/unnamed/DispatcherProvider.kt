package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx Dispatchers: default is Dispatchers.Default. */
object DispatcherProvider {
    @JvmField
    val default: CoroutineDispatcher = Dispatchers.Default
}
