package unnamed

import kotlinx.coroutines.CoroutineScope

/** A launched message (kind 'E': an error) shown through the screen's snackbar host. */
class ShowSnackbarBlock(@JvmField val host: SnackbarHostState, @JvmField val kind: Char, @JvmField val message: String, completion: Continuation?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.showSnackbar(message)
    }
}
