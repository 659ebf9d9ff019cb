// Kotlin's CoroutineContext and its empty instance under the names the app's files use.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface ExecutionContext : CoroutineContext

class EmptyContext private constructor() : ExecutionContext, CoroutineContext by EmptyCoroutineContext {
    companion object {
        @JvmField
        val INSTANCE = EmptyContext()
    }
}
