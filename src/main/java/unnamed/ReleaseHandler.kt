package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

// ReleaseHandler collects several library entry points (kotlinx's job of a context).
abstract class ReleaseHandler {
    abstract fun onRelease()

    companion object {
        /** CoroutineContext.job. */
        @JvmStatic
        fun A(context: CoroutineContext): Job = context.job

        /** Compose's changedToUpIgnoreConsumed: the pointer was down and now is up. */
        @JvmStatic
        fun q(change: androidx.compose.ui.input.pointer.PointerInputChange): Boolean = change.previousPressed && !change.pressed
    }
}
