// Stand-in for Compose foundation's anchored draggable state: anchors, the offset between them, and drags to a target.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Compose's DraggableAnchors: a position (px) per value; d gives NaN for a value with none. */
class DraggableAnchors(private val positions: Map<Any?, Float>) {
    fun d(value: Any?): Float = positions[value] ?: Float.NaN

    /** positionOf under the older state's name. */
    fun c(value: Any?): Float = d(value)

    override fun equals(other: Any?): Boolean = other is DraggableAnchors && other.positions == positions

    override fun hashCode(): Int = positions.hashCode()
}

/** Compose's AnchoredDragScope: moves the offset (and records the velocity) during a drag. */
class AnchoredDragScope(private val offset: AnimatableFloat, private val velocity: AnimatableFloat) {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float) {
        offset.h(newOffset)
        velocity.h(lastKnownVelocity)
    }
}

/** The older state's drag scope: a(offset, velocity) is dragTo. */
class LegacyAnchoredDragScope(private val scope: AnchoredDragScope) {
    fun a(newOffset: Float, lastKnownVelocity: Float) = scope.dragTo(newOffset, lastKnownVelocity)
}

/** The snap animation spec a state settles with. */
class SnapAnimationSpec(@JvmField val c: AnimSpec)

class AnchoredDragConfig(@JvmField val l: Any?)

/** Compose's AnchoredDraggableState: j the offset (px), dragTarget set by h. */
class AnchoredDraggableState(initialValue: Any?, anchors: DraggableAnchors, snapSpec: AnimSpec = TweenSpec(300, 0, Easings.defaultEasing)) {
    @JvmField
    val j = AnimatableFloat(Float.NaN)

    @JvmField
    val velocity = AnimatableFloat(0f)

    @JvmField
    val c = AnchoredDragConfig(SnapAnimationSpec(snapSpec))

    @JvmField
    val anchorsState = SnapshotMutableState(anchors)

    @JvmField
    val currentValue = SnapshotMutableState(initialValue)

    @JvmField
    val dragTarget = SnapshotMutableState(null)

    @JvmField
    val dragScope = AnchoredDragScope(j, velocity)

    val anchors: DraggableAnchors get() = anchorsState.value as DraggableAnchors

    fun h(target: Any?) {
        dragTarget.value = target
    }
}

/** The older anchored state: f the drag target, e the current value (e() the anchors), j the velocity, k the drag scope. */
class LegacyAnchoredDraggableState(initialValue: Any?, anchors: DraggableAnchors) {
    @JvmField
    val f = SnapshotMutableState(null)

    @JvmField
    val e = SnapshotMutableState(initialValue)

    @JvmField
    val offset = AnimatableFloat(Float.NaN)

    @JvmField
    val j = AnimatableFloat(0f)

    @JvmField
    val k = LegacyAnchoredDragScope(AnchoredDragScope(offset, j))

    private val anchorsState = SnapshotMutableState(anchors)

    @JvmField
    val settled = SnapshotMutableState(initialValue)

    fun e(): DraggableAnchors = anchorsState.value as DraggableAnchors

    /** Records [value] as where the state settled. */
    fun j(value: Any?) {
        settled.value = value
        f.value = null
    }
}

/** Kind 4 of AnchoredDraggableState: the latest (anchors, target) pair, the target falling back to the current value. */
class AnchoredDragTargetInputs(private val state: AnchoredDraggableState, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Pair(state.anchors, state.dragTarget.value ?: state.currentValue.value)
}

/** Kind 3 of LegacyAnchoredDraggableState: the latest (anchors, target) pair. */
class LegacyAnchoredDragTargetInputs(private val state: LegacyAnchoredDraggableState, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Pair(state.e(), state.f.value ?: state.e.value)
}

/** Calls a drag block (scope, anchors, target) given in its continuation form. */
suspend fun callDragBlock(block: FourArgFunction, scope: Any?, anchors: Any?, target: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { block.invoke(scope, anchors, target, it) }

private class RestartSignal : CancellationException("anchored drag restarted")

/**
 * Compose's restartable: runs [block] with the inputs' value; when the inputs change while it runs,
 * the run is cancelled and restarted with the new value. Returns once a run completes.
 */
suspend fun restartable(inputs: () -> Any?, block: suspend (Any?) -> Any?) {
    try {
        coroutineScope {
            var previous: Job? = null
            androidx.compose.runtime.snapshotFlow(inputs).collect { latest ->
                previous?.apply {
                    cancel(RestartSignal())
                    join()
                }
                previous = launch(start = CoroutineStart.UNDISPATCHED) {
                    block(latest)
                    this@coroutineScope.cancel(RestartSignal())
                }
            }
        }
    } catch (signal: RestartSignal) {
        // The block completed.
    }
}

/** Compose's animate(initial, target, velocity, spec, block): [block] gets each frame's value and velocity. */
object SuspendAnimation {
    @JvmStatic
    suspend fun e(initialValue: Float, targetValue: Float, initialVelocity: Float, spec: AnimSpec, block: (Float, Float) -> Unit) {
        val state = ValueSnapshot(initialValue, initialVelocity)
        var previous = initialValue
        var previousTime = 0L
        animateState(state, targetValue, spec, true) { scope ->
            val value = (scope.value.value as Number).toFloat()
            val elapsed = scope.playTimeMillis - previousTime
            val velocity = if (elapsed > 0) (value - previous) * 1000f / elapsed else initialVelocity
            previous = value
            previousTime = scope.playTimeMillis
            block(value, velocity)
        }
    }

    /** animate with the initial velocity at its default (0), in continuation form. */
    @JvmStatic
    fun g(initialValue: Float, targetValue: Float, spec: AnimSpec, block: (Float, Float) -> Unit, continuation: Continuation, mask: Int): Any? =
        suspend { e(initialValue, targetValue, 0f, spec, block) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Kind 0: each animation frame drags the scope to the value and keeps it in [current]. */
class DragToFrameCallback(private val scope: AnchoredDragScope, private val current: FloatRef, @JvmField val kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.dragTo(value, velocity)
        current.element = value
    }
}
