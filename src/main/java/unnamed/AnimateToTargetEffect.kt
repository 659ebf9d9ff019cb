package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// The animated-offset and press-tracking pieces of ComposeSwitchLambda's kinds 8 and default.

/** Offset's animation converter. */
class TwoWayConverter(@JvmField val name: String)

object OffsetAnimationDefaults {
    @JvmField
    val b = TwoWayConverter("Offset.VectorConverter")

    /** Offset's visibility threshold: half a pixel each way. */
    @JvmField
    val c: Long = Offset.of(0.5f, 0.5f)
}

/** Kind 0: the animated offset follows the target state: each new target starts an animation to it. */
class AnimateToTargetEffect(private val target: ComposeState, private val animatable: AnimatableCompat, completion: Continuation?, @JvmField val kind: Int) : SuspendLambda(2, completion), TwoArgFunction {
    @JvmField
    var label = 0

    override fun g(o: Any?, o1: Any?): Any? = (p(o1 as Continuation, o) as AnimateToTargetEffect).r(Unit)

    override fun p(q: Continuation, o: Any?): Continuation = AnimateToTargetEffect(target, animatable, q, kind)

    override fun r(o: Any?): Any? {
        ResultUtils.throwOnFailure(o)
        if (label != 0) return Unit
        label = 1
        val result = qv0.w(androidx.compose.runtime.snapshotFlow { target.value }, AnimateToLatest(animatable), this)
        return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
    }

    private class AnimateToLatest(private val animatable: AnimatableCompat) : suspend (Any?) -> Unit {
        override suspend fun invoke(value: Any?) {
            animatable.animateTo(value)
        }
    }
}

/** Kind 1: the animated value's current value. */
class AnimatedValueProvider(private val state: AnimationValueState, @JvmField val kind: Int) : VoidAction {
    override fun invoke(): Any? = state.value
}

/** Kind 6: when the key changes or leaves, a press still pending is cancelled and forgotten. */
class PendingPressCanceller(@JvmField val kind: Int, private val pending: ComposeMutableState, private val source: MutableInteractionSource) : OneArgFunction {
    override fun b(o: Any?): Any? = object : DisposableHandle {
        override fun dispose() {
            val press = pending.value as? PressStart
            if (press != null) {
                source.tryEmit(PressCancel(press))
                pending.value = null
            }
        }
    }
}

/** What a disposable effect returns: dispose runs when it leaves. */
fun interface DisposableHandle {
    fun dispose()
}

/**
 * The press-tracking pointer handler: each press is kept in [pending] and emitted to [source] with
 * its release or cancel; a completed tap goes to the latest callback with its position.
 */
class PressTrackingPointerHandler(private val scope: CoroutineScope, private val pending: ComposeMutableState, private val source: MutableInteractionSource, private val latestCallback: ComposeMutableState) :
    PointerInputEventHandler {
    override suspend fun invoke(node: PointerInputNode) {
        val press = PressTracker()
        val tap = object : OneArgFunction {
            override fun b(o: Any?): Any? = (latestCallback.value as OneArgFunction?)?.b(o)
        }
        val handler = object : FlowCallback {
            override fun f(p1: Any?, p2: Any?, p3: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                val continuation = p3 as kotlin.coroutines.Continuation<Any?>
                return suspend { trackPress(p1 as androidx.compose.foundation.gestures.PressGestureScope, p2 as Offset) }
                    .startCoroutineUninterceptedOrReturn(continuation)
            }
        }
        awaitEachGesture(node, TapGestureBlock(scope, handler, tap, press, null, 1))
    }

    private suspend fun trackPress(pressScope: androidx.compose.foundation.gestures.PressGestureScope, offset: Offset) {
        val interaction = PressStart(offset.packedValue)
        pending.value = interaction
        source.emit(interaction)
        val released = pressScope.tryAwaitRelease()
        pending.value = null
        source.emit(if (released) PressRelease(interaction) else PressCancel(interaction))
    }
}
