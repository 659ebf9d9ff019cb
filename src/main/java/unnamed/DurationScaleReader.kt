package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Small lambdas of the animation and gesture coroutine bodies (ApkDownloadLambda, CoroutineTask).

/** Kind 20: the motion duration scale of [scope]'s context. */
class DurationScaleReader(@JvmField val kind: Int, private val scope: CoroutineScope) : () -> Any? {
    override fun invoke(): Any? = ScopeUtil.durationScale(scope.coroutineContext)
}

/** Kind 2: true once a duration scale is above 0. */
class PositiveDurationScalePredicate(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = (value as Number).toFloat() > 0f
}

/** Kind 7: each frame of the seek-back animation sets the transition's fraction. */
class SeekBackFrameCallback(private val scope: CoroutineScope, private val state: SeekableTransitionState, private val target: Any?, @JvmField val kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        state.s(value)
    }
}

/** Snaps the seekable transition to [target]: target and current become it, at fraction 0. */
class SnapToTargetBlock(private val transition: SeekableTransition, private val state: SeekableTransitionState, private val target: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        transition.p(target)
        transition.n(0L)
        state.b.value = target
        state.s(0f)
        state.g(target)
        return Unit
    }
}

/** Compose's kotlin Nothing helpers: a suspend call that never returns has returned. */
object NothingReturnGuard {
    @JvmStatic
    fun d(): Nothing = throw IllegalStateException("A function returning Nothing has returned")
}

/** The text input session body (CoroutineTask kind 0) as a block run in a coroutine scope. */
class TextInputSessionBlock(
    private val node: TextInputNode,
    private val onSession: OneArgFunction?,
    private val holder: InputSessionHolder?,
    private val request: PlatformTextInputMethodRequest?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val body = CoroutineTask(node, onSession, holder, request, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}, 0)
        @Suppress("UNCHECKED_CAST")
        return (body as suspend CoroutineScope.() -> Any?)(scope)
    }
}

/** A text input node: its view, and the session it runs until cancelled. */
open class TextInputNode(@JvmField val k: android.view.View) {
    @JvmField
    var session: Any? = null

    fun a(session: Any?, continuation: Continuation): Any? = suspend {
        this.session = session
        kotlinx.coroutines.awaitCancellation()
    }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Holds the input session while it runs. */
class InputSessionHolder {
    @JvmField
    var c: Any? = null
}

/** The input method request of a text input session. */
open class PlatformTextInputMethodRequest

/** Back navigation: g marks an entry in transition, e(entry, popped) completes it. */
open class NavigatorState {
    @JvmField
    val inTransition = LinkedHashSet<Any?>()

    @JvmField
    val completed = ArrayList<Any?>()

    fun g(entry: NavBackStackEntry) {
        inTransition.add(entry)
    }

    fun e(entry: NavBackStackEntry, popped: Boolean) {
        inTransition.remove(entry)
        completed.add(entry)
    }
}

/** Predictive back: each event's progress goes to [progress] while the back stack has somewhere to go. */
class PredictiveBackCollector(private val backStack: ComposeMutableState, private val inProgress: ComposeMutableState, private val progress: AnimatableFloat) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if ((backStack.value as List<*>).size > 1) {
            inProgress.value = true
            progress.h((value as? Number)?.toFloat() ?: progress.g())
        }
    }
}

/**
 * Kind 1: one tap gesture. The down starts a press ([onPress] with the press scope and the
 * position, launched in [scope]); a release ends it and reports the position to [onTap], a cancel
 * cancels the press.
 */
class TapGestureBlock(
    private val scope: CoroutineScope,
    private val onPress: FlowCallback,
    private val onTap: OneArgFunction,
    private val press: PressTracker,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerScope) {
        val down: PointerInputChange = awaitFirstDown(pointerScope, 3)
        down.consume()
        press.reset()
        scope.launch(start = CoroutineStart.UNDISPATCHED) { onPress.handle(press, Offset(down.position)) }
        val up = awaitUpOrCancel(pointerScope, EventPass.Main)
        if (up == null) {
            press.cancel()
        } else {
            up.consume()
            press.release()
            onTap.b(Offset(up.position))
        }
    }
}

/** A node whose value an animation moves. */
open class AnimatedNode {
    @JvmField
    val value = SnapshotMutableState(null)
}

/** An animation request: c holds the target in a. */
class AnimationRequest(@JvmField val c: Target) {
    class Target(@JvmField val a: Any?)
}

/** The spec and the listener an animation request carries. */
open class AnimationRequestSpec

open class AnimationRequestListener

open class AnimationRequestCallback

/** Moves [node] to [target]; c runs it (continuation form) and returns Unit once the node holds the target. */
class NodeTargetAnimation(
    private val node: AnimatedNode,
    private val target: Any?,
    @JvmField val flags: Int,
    @JvmField val owner: AnimatedNode,
    @JvmField val spec: AnimationRequestSpec,
    @JvmField val listener: AnimationRequestListener,
    @JvmField val hasCallback: Boolean,
) {
    fun c(continuation: Continuation): Any? = suspend {
        FrameClock.awaitFrameMillis()
        node.value.value = target
        Unit
    }.startCoroutineUninterceptedOrReturn(continuation)
}
