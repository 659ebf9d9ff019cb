package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The callbacks and small lambdas the seek bar, swipe and press gestures name.

/** A callback of any shape; each use casts it to the one it expects. */
typealias Callback = Any

/** Reports one value: a fraction, a progress or an Offset. */
typealias ProgressReporter = (Any?) -> Any?

/** A drag step: the change and the distance moved along the drag axis. */
typealias DragHandler = (Any?, Any?) -> Any?

/** A press handler: a suspend (PressScope, Offset) lambda in its continuation form. */
typealias PressHandler = FlowCallback

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias FloatState = androidx.compose.runtime.MutableFloatState

/** A size read on demand (the swipe area's width or height). */
interface FloatSupplier : ValueSource, () -> Any? {
    override fun read(): Any? = invoke()
}

/** A measured node: its size in px, packed as two int halves. */
open class MeasuredNodeImpl(@JvmField var packedSize: Long)

typealias MeasuredNode = MeasuredNodeImpl

typealias SwipeDirectionDetector = SnapTargetSearch

fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

/** The press handler of a tap gesture that has none. */
val noPressHandler: PressHandler = object : FlowCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}

/** Calls a suspend (PressScope, Offset) handler given in its continuation form. */
suspend fun Function3<Any?, Any?, Any?, Any?>.handle(scope: Any?, offset: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { invoke(scope, offset, it) }

/** kotlinx launch with its defaults. */
fun launchTask(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
    scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext) { block(this) }

/** Starts [block] at once, but lets it run only after [resetJob] has finished. */
fun launchAfterJob(scope: CoroutineScope, resetJob: Job, block: suspend (CoroutineScope) -> Unit): Job =
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        if (resetJob.isActive) resetJob.join()
        block(this)
    }

/** Kind 7: a crossed touch slop claims the change and records the distance beyond it. */
class SlopCallback(@JvmField val kind: Int, private val overSlop: FloatBox) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, over: Float) {
        change.consume()
        overSlop.value = over
    }
}

/** Kind 10: each drag step goes to the handler with its horizontal move, and is claimed. */
class DragCallback(@JvmField val kind: Int, private val handler: DragHandler) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        handler(change, Offset.x(change.positionChange()))
        change.consume()
    }
}

/** Kind 0: a new press begins. */
class ResetPressBlock(private val press: PressTracker, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        press.reset()
    }
}

/** Kind 1 releases the press, kind 0 cancels it. */
class ReleasePressBlock(private val press: PressTracker, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) press.release() else press.cancel()
    }
}

/** Kind 0: runs the press handler for the down (DelayedRequest). */
class PressStartBlock(
    private val handler: PressHandler,
    private val press: PressTracker,
    private val down: PointerInputChange,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DelayedRequest(handler, press, down).send()
    }
}

/** Kind 2: a pointer-scope body (receiver and continuation) that waits for the next down. */
class PointerAwaitBlock(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : CoroutineFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val continuation = p2 as kotlin.coroutines.Continuation<Any?>
        return suspend { awaitFirstDown(p1 as PointerScope, 2) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** Kind 16: a crossed slop claims the change and records the move beyond it (two float halves). */
class OffsetSlopCallback(@JvmField val kind: Int, private val overSlop: kotlin.jvm.internal.Ref.LongRef) : (PointerInputChange, Long) -> Unit {
    override fun invoke(change: PointerInputChange, over: Long) {
        change.consume()
        overSlop.element = over
    }
}
