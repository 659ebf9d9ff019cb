package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * kotlinx's threadContextElements and withContextUndispatched (internal there): the state is the
 * context itself, and the block runs in that context on the calling thread (unconfined), with
 * withContext installing and restoring its thread-context elements.
 */
fun threadContextState(context: CoroutineContext): Any = context

suspend fun emitUndispatched(context: CoroutineContext, value: Any?, state: Any?, block: suspend (Any?) -> Unit) {
    withContext(context + Dispatchers.Unconfined) { block(value) }
}
