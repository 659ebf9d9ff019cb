package unnamed

import android.view.ViewConfiguration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// The pieces FlingController's wheel scrolling and profile writer name: the queued wheel delta, its channel,
// the lambdas and frames around them.

/** One mouse-wheel step: the scroll delta (two float halves), its time, and whether it applies at once. */
class FlingVelocity @JvmOverloads constructor(
    @JvmField val delta: Long,
    @JvmField val timeMillis: Long = 0L,
    @JvmField val isImmediate: Boolean = false,
) {
    val immediate: Boolean get() = isImmediate

    /** Two queued steps as one: deltas added, the later time, immediate if either is. */
    fun merge(other: FlingVelocity): FlingVelocity =
        FlingVelocity(Offset.plus(delta, other.delta), maxOf(timeMillis, other.timeMillis), isImmediate || other.isImmediate)

    override fun toString(): String = "FlingVelocity(${Offset(delta)}, $timeMillis, $isImmediate)"
}

typealias ScrollStatus = FlingVelocity

/** The result of a failed trySend. */
class ChannelFailure(@JvmField val cause: Throwable?)

/** A kotlinx channel under the calls FlingController makes: trySend, tryReceive (null when empty), receive. */
class EventChannel(capacity: Int) {
    private val channel = Channel<Any?>(if (capacity == Int.MAX_VALUE) Channel.UNLIMITED else capacity)

    fun trySend(element: Any?): Any {
        val result = channel.trySend(element)
        return if (result.isSuccess) Unit else ChannelFailure(result.exceptionOrNull())
    }

    fun tryReceive(): Any? = channel.tryReceive().getOrNull()

    suspend fun receive(): Any? = channel.receive()
}

/** Where a wheel fling's velocity goes: the scrollable node that owns the wheel logic. */
class FlingDispatcher(@JvmField val owner: Any?) : java.io.Serializable

/** Receives the profile writer's result codes. */
fun interface InstallerCallback {
    fun onResultReceived(code: Int, data: Any?)
}

/** Kind 1: hands a result code and its data to the controller's InstallerCallback. */
class ResultRunnable(
    private val controller: FlingController,
    private val code: Int,
    private val data: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        (controller.container as InstallerCallback).onResultReceived(code, data)
    }
}

object ViewConfigurationApi26 {
    @JvmStatic
    fun verticalScrollFactor(config: ViewConfiguration): Float = config.scaledVerticalScrollFactor

    @JvmStatic
    fun horizontalScrollFactor(config: ViewConfiguration): Float = config.scaledHorizontalScrollFactor
}

/** Kind 24: the channel's next queued element, null when none. */
class IndexedLambda(@JvmField val kind: Int, private val channel: EventChannel) : () -> Any? {
    override fun invoke(): Any? = channel.tryReceive()
}

/** Kind 10: waits for the controller's next queued wheel step. */
class ControllerTask(private val controller: FlingController, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = (controller.channel as EventChannel).receive()
}

/** kotlinx withTimeoutOrNull with an explicit continuation. */
object Timeouts {
    @JvmStatic
    fun withTimeoutOrNull(millis: Long, block: suspend (CoroutineScope) -> Any?, continuation: Continuation): Any? =
        suspend { kotlinx.coroutines.withTimeoutOrNull(millis) { block(this) } }.startCoroutineUninterceptedOrReturn(continuation)
}

/** coroutineScope's coroutine: the caller's continuation and context. */
class ScopedCoroutine(@JvmField val continuation: Continuation, @JvmField val context: CoroutineContext)

object CoroutineStarts {
    /** Runs [block] in a child scope of [scoped] in this thread until it suspends; [scoped] resumes when it ends. */
    @JvmStatic
    fun startUndispatched(scoped: ScopedCoroutine, @Suppress("UNUSED_PARAMETER") flag: Boolean, receiver: Any?, block: suspend (CoroutineScope) -> Any?): Any? =
        suspend { kotlinx.coroutines.coroutineScope { block(this) } }.startCoroutineUninterceptedOrReturn(scoped.continuation)
}

/** Kind 27: runs [block] inside a scroll of [scale]. */
class ScrollTask(
    private val scale: ScrollScale,
    private val block: suspend (NestedScope) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        scale.scroll(block)
        return Unit
    }
}

/** Kind 1: the wheel has stopped; the node's scrolling logic flings with [velocity]. */
class ScrollNodeTask(
    private val node: ScrollableNode,
    private val velocity: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.logic.onScrollStopped(Velocity(velocity))
    }
}

/**
 * Holds up to five captured values. Kind 4 is the wheel animation's per-frame check: given the
 * distance covered, it takes any newly queued wheel steps into the target and asks for a new round
 * (true stops the current animation).
 */
class CapturedValues(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : ResultCallback {
    override fun invoke(value: Any?): Any? {
        val controller = first as FlingController
        val deltaRef = second as ObjectBox
        val target = third as FloatBox
        val scale = fourth as ScrollScale
        val keepRunning = fifth as BooleanBox
        val pending = FlingController.reduceOffsets(controller.channel as EventChannel) ?: return false
        controller.applyVelocity(pending)
        deltaRef.value = (deltaRef.value as FlingVelocity).merge(pending)
        target.value += scale.singleAxisValue(scale.reverseOffset(pending.delta))
        keepRunning.value = true
        return true
    }
}

/** The wheel animation's frame callback is ActionRunner's kind 6. */
typealias FrameCallback = ActionRunner

/** One wheel step's scroll inside the animation's scroll scope; returns what was consumed. */
fun FlingController.dispatchScroll(scope: NestedScope, delta: Float): Float = convertScrollDelta(scope, delta)

/** Waits up to [timeoutMillis] for another wheel step; true when it moves the target. */
suspend fun FlingController.awaitTargetChange(
    status: ObjectBox,
    target: FloatBox,
    scale: ScrollScale,
    animation: ObjectBox,
    timeoutMillis: Long,
): Boolean = suspendCoroutineUninterceptedOrReturn<Any?> {
    FlingController.awaitAndSnap(this, status, target, scale, animation, timeoutMillis, it)
} as Boolean
