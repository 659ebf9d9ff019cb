// Stand-in for Compose UI's suspending pointer input node: runs a gesture handler and feeds it events pass by pass.
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PointerInputNode(private val handler: suspend (PointerScope) -> Unit) : ModifierNodeBase(), DensityScope {
    @JvmField
    val lock = Any()

    @JvmField
    val handlers = ArrayList<MeasureScopeWrapper>()

    /** The node's size in px, packed as two int halves. */
    @JvmField
    var size: Long = 0L

    var currentEvent: PointerEvent = PointerEvent(emptyList())
        private set

    private var job: Job? = null

    override fun getDensity(): Float = (layoutNode ?: node.layoutNode)?.density?.getDensity() ?: 1f

    override fun getFontScale(): Float = (layoutNode ?: node.layoutNode)?.density?.getFontScale() ?: 1f

    /** Runs [block] as a handler coroutine that receives the events dispatched to this node. */
    suspend fun <R> awaitPointerEventScope(block: suspend MeasureScopeWrapper.() -> R): R =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            @Suppress("UNCHECKED_CAST")
            val waiter = CancellableWaiter(1, (continuation as Continuation<Any?>).intercepted())
            waiter.initCancellability()
            val wrapper = MeasureScopeWrapper(this, waiter)
            synchronized(lock) { handlers.add(wrapper) }
            block.createCoroutine(wrapper, Continuation<R>(continuation.context) { wrapper.resumeWith(ResultUtils.raw(it)) })
                .resume(Unit)
            waiter.getResult()
        }

    /** Sends [event] through the three passes; the gesture handler starts with the first event. */
    fun onPointerEvent(event: PointerEvent) {
        if (job == null) {
            job = coroutineScope.launch {
                while (true) awaitPointerEventScope { handler(this) }
            }
        }
        for (pass in PointerEventPass.entries) dispatch(event, pass)
    }

    fun dispatch(event: PointerEvent, pass: PointerEventPass) {
        currentEvent = event
        val waiting = synchronized(lock) { handlers.toList() }
        for (wrapper in waiting) {
            if (wrapper.phase != pass) continue
            val holder = wrapper.resultHolder ?: continue
            wrapper.resultHolder = null
            holder.resumeWith(event)
        }
    }

    override fun onDetach() {
        job?.cancel()
        job = null
    }
}
