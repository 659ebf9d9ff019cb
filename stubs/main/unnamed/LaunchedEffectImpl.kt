package unnamed

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Stand-in for Compose's LaunchedEffect: starts its block in the composition's scope when remembered and
// cancels it when forgotten (a new key forgets the old one).
class LaunchedEffectImpl(
    private val parentContext: CoroutineContext,
    private val block: Function2<Any?, Any?, Any?>,
) : RememberObserver {
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel()
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        job = CoroutineScope(parentContext).launch(block = body)
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }

    override fun onAbandoned() {
        onForgotten()
    }
}
