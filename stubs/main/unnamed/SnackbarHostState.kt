package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stand-in for Compose material's SnackbarHostState: one message at a time, shown for four seconds.
abstract class SnackbarHostState {
    /** The message shown now, or null. */
    @JvmField
    val currentMessage = SnapshotMutableState(null)
    private val mutex = Mutex()

    suspend fun showSnackbar(message: String, actionLabel: String? = null): Any {
        mutex.withLock {
            currentMessage.value = message
            try {
                delay(SHOW_MILLIS)
            } finally {
                currentMessage.value = null
            }
        }
        return "Dismissed"
    }

    companion object {
        const val SHOW_MILLIS = 4000L

        /** showSnackbar called with an explicit continuation. */
        @JvmStatic
        fun b(host: SnackbarHostState, message: String, actionLabel: String?, duration: Any?, continuation: Continuation<Any?>, defaults: Int): Any? =
            suspend { host.showSnackbar(message, actionLabel) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
