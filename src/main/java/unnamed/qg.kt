package unnamed

import kotlinx.coroutines.CoroutineScope

/** A launched message (kind 'E': an error) shown through the screen's snackbar host. */
class qg(@JvmField val host: j83, @JvmField val kind: Char, @JvmField val message: String, completion: Continuation?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.showSnackbar(message)
    }
}
