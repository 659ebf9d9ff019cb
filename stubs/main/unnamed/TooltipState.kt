// Stand-in for Compose material's tooltip state: shown through a transition, dismissed on timeout or on request.
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Compose's MutableTransitionState<Boolean>: the state shown and the one it moves to. */
class MutableTransitionState(initial: Boolean) {
    @JvmField
    var currentState: Boolean = initial

    var targetState: Boolean = initial
        set(value) {
            field = value
            currentState = value
        }
}

class TooltipState @JvmOverloads constructor(@JvmField val transition: MutableTransitionState = MutableTransitionState(false)) {
    private val mutex = Mutex()
    private var showJob: Job? = null
    private var showPriority: MutatePriority? = null

    val isVisible: Boolean get() = transition.currentState || transition.targetState

    /** Shows the tooltip; a show of higher or equal priority replaces a running one. */
    suspend fun show(priority: MutatePriority = MutatePriority.Default) {
        val running = showJob
        if (running != null && showPriority != null && priority < showPriority!!) return
        running?.cancel()
        coroutineScope {
            val job = launch {
                mutex.withLock { TimedShowCoroutine(this@TooltipState, transition, priority).invoke() }
            }
            showJob = job
            showPriority = priority
            job.join()
        }
    }

    /** Dismiss: hides the tooltip and ends the show in progress. */
    fun a() {
        transition.targetState = false
        showJob?.cancel()
        showJob = null
        showPriority = null
    }
}
