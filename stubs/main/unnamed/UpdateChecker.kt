// Stand-in for Compose animation: Animatable (UpdateChecker), AnimationState (ValueSnapshot), specs, easings and a frame clock.
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Frame times in ms: from the context's MonotonicFrameClock when there is one, else a 16 ms tick. */
object FrameClock {
    @JvmStatic
    suspend fun awaitFrameMillis(): Long {
        val clock = coroutineContext[MonotonicFrameClock]
        if (clock != null) return clock.withFrameNanos { it } / 1_000_000L
        delay(16L)
        return System.nanoTime() / 1_000_000L
    }
}

/** A value as the animations move it: Float, Number, Distance (dp) or a packed Offset. */
internal object AnimatedValues {
    fun toFloats(value: Any?): FloatArray = when (value) {
        is Distance -> floatArrayOf(value.value)
        is androidx.compose.ui.geometry.Offset -> floatArrayOf(value.x, value.y)
        is Number -> floatArrayOf(value.toFloat())
        else -> FloatArray(0)
    }

    fun fromFloats(template: Any?, values: FloatArray): Any? = when (template) {
        is Distance -> Distance(values[0])
        is androidx.compose.ui.geometry.Offset -> androidx.compose.ui.geometry.Offset(values[0], values[1])
        is Double -> values[0].toDouble()
        is Int -> values[0].toInt()
        is Number -> values[0]
        else -> template
    }
}

fun interface Easing {
    fun transform(fraction: Float): Float
}

object Easings {
    /** FastOutSlowIn: cubic Bezier (0.4, 0, 0.2, 1). */
    @JvmField
    val defaultEasing: Easing = cubicBezier(0.4f, 0f, 0.2f, 1f)

    /** The same FastOutSlowIn under the name the navigation transitions read. */
    @JvmField
    val DEFAULT: Easing = defaultEasing

    @JvmField
    val linear: Easing = Easing { it }

    @JvmStatic
    fun cubicBezier(a: Float, b: Float, c: Float, d: Float): Easing = Easing { fraction ->
        if (fraction <= 0f || fraction >= 1f) return@Easing fraction.coerceIn(0f, 1f)
        var low = 0f
        var high = 1f
        var t = fraction
        repeat(30) {
            t = (low + high) / 2f
            val x = bezier(a, c, t)
            if (x < fraction) low = t else high = t
        }
        bezier(b, d, t)
    }

    private fun bezier(p1: Float, p2: Float, t: Float): Float =
        3f * p1 * (1 - t) * (1 - t) * t + 3f * p2 * (1 - t) * t * t + t * t * t
}

/** An animation spec: where a value is [playTimeMillis] into a run from [start] to [target]. */
interface AnimSpec {
    fun valueAt(playTimeMillis: Long, start: Float, target: Float, startVelocity: Float): Float

    fun isFinishedAt(playTimeMillis: Long, start: Float, target: Float, startVelocity: Float): Boolean
}

class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: Easing) : AnimationHandle {
    override fun valueAt(playTimeMillis: Long, start: Float, target: Float, startVelocity: Float): Float {
        if (durationMillis <= 0) return if (playTimeMillis >= delayMillis) target else start
        val fraction = ((playTimeMillis - delayMillis).toFloat() / durationMillis).coerceIn(0f, 1f)
        return start + (target - start) * easing.transform(fraction)
    }

    override fun isFinishedAt(playTimeMillis: Long, start: Float, target: Float, startVelocity: Float): Boolean =
        playTimeMillis >= delayMillis + durationMillis
}

/** A critically damped (or damped) spring; it ends once within 0.01 of its target. */
class SpringSpec @JvmOverloads constructor(
    @JvmField val dampingRatio: Float = 1f,
    @JvmField val stiffness: Float = 1500f,
) : SpringConfig, AnimationHandle {
    override fun valueAt(playTimeMillis: Long, start: Float, target: Float, startVelocity: Float): Float {
        val omega = sqrt(stiffness)
        val t = playTimeMillis / 1000f
        val displacement = start - target
        val decay = exp(-dampingRatio * omega * t)
        val value = target + (displacement + (startVelocity + omega * displacement) * t) * decay
        return if (isFinishedAt(playTimeMillis, start, target, startVelocity)) target else value
    }

    override fun isFinishedAt(playTimeMillis: Long, start: Float, target: Float, startVelocity: Float): Boolean {
        val omega = sqrt(stiffness)
        val t = playTimeMillis / 1000f
        val displacement = start - target
        return abs((displacement + (startVelocity + omega * displacement) * t) * exp(-dampingRatio * omega * t)) < 0.01f
    }
}

/** tween(duration, delay, easing) with its default mask: bit 2 leaves delay at 0, bit 4 the easing at default. */
fun tweenSpec(durationMillis: Int, mask: Int, easing: Easing?): AnimSpec =
    TweenSpec(durationMillis, 0, if (mask and 4 != 0 || easing == null) Easings.defaultEasing else easing)

/** Compose's AnimationState: the animated value and its running time. */
class ValueSnapshot @JvmOverloads constructor(initialValue: Any?, @JvmField var velocity: Float = 0f) {
    @JvmField
    val valueState: AnimationValueState = AnimatedValueState(initialValue)

    @JvmField
    var isRunning: Boolean = false

    val value: Any?
        get() = valueState.value

    fun copyWith(value: Float): ValueSnapshot = ValueSnapshot(value, velocity)
}

typealias AnimState = ValueSnapshot

/** Compose's AnimationScope: what a frame callback sees, and a way to end the run. */
class ValueScope(@JvmField val value: ValueState, @JvmField val targetValue: Any?) {
    @JvmField
    var velocity: Float = 0f

    @JvmField
    var isRunning: Boolean = true

    @JvmField
    var playTimeMillis: Long = 0L

    fun stop() {
        isRunning = false
    }
}

object ScopeUtil {
    /** Copies a frame's value and velocity into the animation's state. */
    @JvmStatic
    fun syncState(scope: ValueScope, state: ValueSnapshot) {
        state.valueState.value = scope.value.value
        state.velocity = scope.velocity
        state.isRunning = scope.isRunning
    }

    /** The context's motion duration scale (FixedRatio); 1 without one. */
    @JvmStatic
    fun durationScale(context: kotlin.coroutines.CoroutineContext): Float {
        return context.fold<Float?>(null) { found, element -> found ?: (element as? ScaleElement)?.getScaleFactor() } ?: 1f
    }
}

/**
 * Runs [state] from its value to [target] along [spec], one step per frame, calling [block] with
 * the frame's scope after each step; ends when the spec finishes or the block calls stop().
 * With [sequential] the state's velocity carries into the run.
 */
suspend fun animateState(state: ValueSnapshot, target: Any?, spec: AnimSpec, sequential: Boolean, block: ((ValueScope) -> Any?)?) {
    val template = state.value
    val start = AnimatedValues.toFloats(template)
    val end = AnimatedValues.toFloats(target)
    val scope = ValueScope(SnapshotMutableState(template), target)
    if (sequential) scope.velocity = state.velocity
    val startVelocity = scope.velocity
    val scale = ScopeUtil.durationScale(coroutineContext)
    state.isRunning = true
    var startTime = Long.MIN_VALUE
    try {
        while (scope.isRunning) {
            val frame = FrameClock.awaitFrameMillis()
            if (startTime == Long.MIN_VALUE) startTime = frame
            val playTime = if (scale == 0f) Long.MAX_VALUE / 2 else ((frame - startTime) / scale).toLong()
            val values = FloatArray(start.size) { spec.valueAt(playTime, start[it], end.getOrElse(it) { start[it] }, startVelocity) }
            val finished = start.indices.all { spec.isFinishedAt(playTime, start[it], end.getOrElse(it) { start[it] }, startVelocity) }
            scope.value.value = if (start.size == end.size && start.isNotEmpty()) AnimatedValues.fromFloats(template, values) else if (finished) target else template
            scope.playTimeMillis = playTime
            state.valueState.value = scope.value.value
            if (finished) scope.isRunning = false
            block?.invoke(scope)
        }
    } finally {
        state.isRunning = false
    }
}

/** Compose's Animatable: a value animated towards targets one run at a time. */
open class UpdateChecker @JvmOverloads constructor(
    initialValue: Any?,
    @JvmField val converter: Any? = null,
    @JvmField val visibilityThreshold: Any? = null,
    @Suppress("UNUSED_PARAMETER") mask: Int = 0,
) {
    @JvmField
    val state = ValueSnapshot(initialValue)

    private val mutex = Mutex()
    @JvmField
    val targetState = SnapshotMutableState(initialValue)
    private val runningState = SnapshotMutableState(false)

    @JvmField
    var lowerBound: Any? = null

    @JvmField
    var upperBound: Any? = null

    val value: Any? get() = state.value

    fun current(): Any? = state.value

    val targetValue: Any? get() = targetState.value

    val isRunning: Boolean get() = runningState.value == true

    suspend fun snapTo(target: Any?) {
        mutex.withLock {
            val clamped = clampValue(this, target)
            state.valueState.value = clamped
            targetState.value = clamped
        }
    }

    /** Animates to [target]; a value leaving the bounds is clamped and ends the run. */
    @JvmOverloads
    suspend fun animateTo(target: Any?, spec: AnimSpec = SpringSpec(), onFrame: ResultCallback? = null) {
        mutex.withLock {
            targetState.value = target
            runningState.value = true
            val endState = ValueSnapshot(state.value, state.velocity)
            val clamped = ActionHolder()
            try {
                animateState(endState, target, spec, true, ActionRunner(this, endState, onFrame, clamped, 0))
            } finally {
                state.valueState.value = endState.value
                runningState.value = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun clampValue(checker: UpdateChecker, value: Any?): Any? {
            val low = checker.lowerBound
            val high = checker.upperBound
            if (low == null && high == null) return value
            val values = AnimatedValues.toFloats(value)
            val lows = AnimatedValues.toFloats(low)
            val highs = AnimatedValues.toFloats(high)
            val clamped = FloatArray(values.size) {
                values[it].coerceIn(lows.getOrElse(it) { Float.NEGATIVE_INFINITY }, highs.getOrElse(it) { Float.POSITIVE_INFINITY })
            }
            return AnimatedValues.fromFloats(value, clamped)
        }
    }
}

typealias AnimatedValue = UpdateChecker

/** An animation's value state, as the Java code holds it. */
interface AnimationValueState : ValueState

class AnimatedValueState(initial: Any?) : SnapshotMutableState(initial), AnimationValueState

/** Compose's Animatable under its other name: e the target state, c the value state, d() the value. */
class AnimatableCompat @JvmOverloads constructor(initialValue: Any?, converter: Any? = null, visibilityThreshold: Any? = null, mask: Int = 0) :
    UpdateChecker(initialValue, converter, visibilityThreshold, mask) {
    val e: SnapshotMutableState get() = targetState

    @JvmField
    val c: AnimationValueState = state.valueState

    fun d(): Any? = value

    companion object {
        /** animateTo(target, spec) with an explicit continuation; a spec that is no AnimSpec means the default spring. */
        @JvmStatic
        fun c(animatable: AnimatableCompat, target: Any?, spec: Any?, onFrame: Any?, continuation: Continuation, mask: Int): Any? =
            suspend { animatable.animateTo(target, spec as? AnimSpec ?: SpringSpec(), onFrame as? ResultCallback) }
                .startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** A spec that can also give the velocity at a play time (ns), as the seek animation asks. */
interface VelocityAnimSpec : AnimSpec {
    fun p(playTimeNanos: Long, initial: AnimationVector1D, target: AnimationVector1D, velocity: AnimationVector1D): Any? {
        val millis = playTimeNanos / 1_000_000L
        val now = valueAt(millis, initial.a, target.a, velocity.a)
        val next = valueAt(millis + 1, initial.a, target.a, velocity.a)
        return AnimationVector1D((next - now) * 1000f)
    }
}

/** Whether a run needed clamping (Animatable's clampingNeeded). */
class ActionHolder {
    @JvmField
    var value: Boolean = false
}

/** A Dp value. */
class Distance(@JvmField val value: Float) {
    override fun equals(other: Any?): Boolean = other is Distance && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "$value.dp"

    companion object {
        @JvmStatic
        fun isEqual(a: Float, b: Float): Boolean = a == b

        @JvmStatic
        fun areEqual(a: Float, b: Float): Boolean = a == b
    }
}

typealias Dimension = Distance
typealias MotionSpec = AnimSpec

/** The spec types the Java nodes hold. */
interface AnimationHandle : AnimSpec

interface SpringConfig : AnimSpec

object Motion {
    @JvmField
    val spring: SpringConfig = SpringSpec()

    /** The centre alignment ComposeHelpers.CenteredContent places its content with. */
    @JvmField
    val standard: BoxAlignment = ComposeConstants.q
}

/** Compose's float snapshot state: a real androidx MutableFloatState; g reads, h writes. */
class AnimatableFloat(initial: Float) : MutableFloatState by mutableFloatStateOf(initial) {
    fun g(): Float = floatValue

    fun h(newValue: Float) {
        floatValue = newValue
    }
}

/** The pull-to-refresh stretch animation: an Animatable from 0 to 1. */
class StretchAnimation @JvmOverloads constructor(@JvmField val animation: UpdateChecker = UpdateChecker(0f))
